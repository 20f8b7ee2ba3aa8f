/*
 * Builds a configured WebView for a media banner ad and exposes the readiness and click signals
 * tracked by its MediaBannerWebViewClient. The factory sets the layer type and starts loading the
 * banner URL. The client's page-finished handling then moves the loading state that
 * isReadyToDisplay reads.
 */
package cyvatix.flights.ads.mediabanner

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import io.reactivex.Observable

@SuppressLint("SetJavaScriptEnabled")
class MediaBannerWebView(context: Context) : WebView(context) {
    private val bannerClient = MediaBannerWebViewClient()

    init {
        with(settings) {
            builtInZoomControls = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            displayZoomControls = false
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            setSupportZoom(false)
        }
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        webChromeClient = WebChromeClient()
        super.setWebViewClient(bannerClient)
    }

    /**
     * True only after the client has checked the page content; it stays false while loading and
     * after a content or timeout error.
     */
    fun isReadyToDisplay(): Boolean = bannerClient.loadingState == MediaBannerWebViewClient.LoadingState.READY_TO_DISPLAY

    fun observeClicks(): Observable<Unit> = bannerClient.observeClicks()

    override fun destroy() {
        // Pending slow-ad polls are cancelled first, so none of them runs against this WebView
        // after super.destroy.
        bannerClient.clearIncompleteTasks()
        loadUrl(URL_BLANK)
        clearHistory()
        clearCache(true)
        onPause()
        removeAllViews()
        destroyDrawingCache()
        super.destroy()
    }

    companion object Factory {
        private const val URL_BLANK = "about:blank"

        fun create(context: Context, params: MediaBannerParams): MediaBannerWebView = MediaBannerWebView(context).apply {
            // Video banners get a hardware layer, and all other banners render in software.
            setLayerType(if (params.isVideo) View.LAYER_TYPE_HARDWARE else View.LAYER_TYPE_SOFTWARE, null)
            loadUrl(params.bannerUrl)
        }
    }
}
