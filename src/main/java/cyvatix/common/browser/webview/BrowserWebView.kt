/*
 * Embeds a configured WebView that reports its navigation as a stream of BrowserAction values. The
 * view client and the chrome client both push into one relay. Each action carries a BrowserState
 * snapshot read from the view at the moment of the callback. Because the relay is a BehaviorRelay,
 * a subscriber added after construction still receives the latest action, starting with
 * OnViewCreated from init.
 */
package cyvatix.common.browser.webview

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
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

@SuppressLint("SetJavaScriptEnabled, ViewConstructor")
class BrowserWebView(context: Context) : WebView(context) {

    /**
     * Holds the last URL passed to loadUrl. Link navigation inside the page does not change it, so
     * it reflects explicit loads only.
     */
    private var targetUrl: String? = null
    /**
     * Shared by both clients. It keeps the latest action and replays it to each new subscriber.
     */
    private val viewActionsStream = BehaviorRelay.create<BrowserAction>()

    init {
        settings.apply {
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            @Suppress("SetJavaScriptEnabled")
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            setSupportMultipleWindows(false)
        }

        webChromeClient = BrowserWebChromeClient(viewActionsStream)
        webViewClient = BrowserWebViewClient(viewActionsStream)

        // Seeds the relay after the clients are set, so an observer that subscribes later still
        // gets the initial state.
        viewActionsStream.accept(BrowserAction.OnViewCreated(browserState(this)))
    }

    fun observeBrowserActions(): Observable<BrowserAction> = viewActionsStream

    /**
     * Steps back one history entry per call until canGoBack reports false. This walks toward the
     * first entry rather than clearing the history.
     */
    fun goHome() {
        while (canGoBack()) {
            goBack()
        }
    }

    override fun loadUrl(url: String) {
        // A repeated call with the same URL loads only once. For example, loadUrl("a") twice loads
        // once, while "a", "b", "a" loads three times.
        if (url == targetUrl) {
            return
        }
        super.loadUrl(url)
        // Recorded only after the load is issued, so a skipped call leaves the value unchanged.
        targetUrl = url
    }

    private class BrowserWebViewClient(
        private val viewActionsStream: Relay<BrowserAction>
    ) : WebViewClient() {

        override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(webView, url, favicon)
            viewActionsStream.accept(BrowserAction.OnPageStarted(browserState(webView)))
        }

        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            viewActionsStream.accept(BrowserAction.OnPageFinished(browserState(webView)))
        }

        override fun onReceivedError(
            webView: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(webView, request, error)
            viewActionsStream.accept(BrowserAction.OnReceivedError(browserState(webView)))
        }

        override fun onReceivedSslError(webView: WebView, handler: SslErrorHandler, error: SslError) {
            // The base handling runs first. The emitted action only reports the error and does not
            // act on the handler.
            super.onReceivedSslError(webView, handler, error)
            viewActionsStream.accept(BrowserAction.OnReceivedSslError(browserState(webView)))
        }
    }

    private class BrowserWebChromeClient(
        private val viewActionsStream: Relay<BrowserAction>
    ) : WebChromeClient() {

        /**
         * Fires many times during one load, so observers get one action per progress step. The
         * base method is not called here.
         */
        override fun onProgressChanged(webView: WebView, newProgress: Int) {
            viewActionsStream.accept(BrowserAction.OnProgressChanged(browserState(webView)))
        }
    }

    private companion object {

        /**
         * Reads the view's current values at call time. The url is nullable.
         */
        fun browserState(webView: WebView) = BrowserState(
            canGoBack = webView.canGoBack(),
            canGoForward = webView.canGoForward(),
            progress = webView.progress,
            url = webView.url
        )
    }
}
