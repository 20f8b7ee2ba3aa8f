/*
 * A WebView that loads the given link on creation and reports its loading lifecycle on a single
 * relay. Its page client and chrome client both push to that relay: start, finish, main-frame
 * error and SSL error events, plus progress values.
 */
package com.calbelor.ui.screen.hotel.browser.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jakewharton.rxrelay2.BehaviorRelay

@SuppressLint("ViewConstructor")
class BrowserWebView(
    context: Context,
    webViewModel: WebViewModel
) : WebView(context) {

    /**
     * Typed as Any so that both event families share one stream, and subscribers must filter by
     * type; a new subscriber first receives the most recent event.
     */
    val eventStream: BehaviorRelay<Any> = BehaviorRelay.create()

    init {
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.builtInZoomControls = true
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.displayZoomControls = false
        settings.domStorageEnabled = true

        webViewClient = BrowserWebViewClient(eventStream)
        webChromeClient = BrowserWebChromeClient(eventStream)

        // The clients are set before this call so that the first page's start and progress events
        // reach the relay.
        loadUrl(webViewModel.link)
    }

    private class BrowserWebViewClient(
        private val eventStream: BehaviorRelay<Any>
    ) : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            eventStream.accept(PageLoadingEvent.OnStarted)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            eventStream.accept(PageLoadingEvent.OnFinished(url))
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            // Failed subresources such as images or scripts are ignored, and only a failure of the
            // page itself is reported.
            if (request.isForMainFrame) {
                eventStream.accept(PageLoadingEvent.OnError)
            }
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // The default implementation cancels the load, so this event marks a page that will
            // not be shown.
            super.onReceivedSslError(view, handler, error)
            eventStream.accept(PageLoadingEvent.OnSslError)
        }
    }

    private class BrowserWebChromeClient(
        private val eventStream: BehaviorRelay<Any>
    ) : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The progress value runs from 0 to 100, and each change becomes one event, for
            // example 10, 60, then 100.
            eventStream.accept(LoadingProgressEvent(newProgress))
        }

    }

    sealed class PageLoadingEvent {
        data class OnFinished(val url: String) : PageLoadingEvent()
        object OnStarted : PageLoadingEvent()
        object OnError : PageLoadingEvent()
        object OnSslError : PageLoadingEvent()
    }

    data class LoadingProgressEvent(val progress: Int)
}
