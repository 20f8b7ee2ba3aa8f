/*
 * Tracks a media banner page through loading and turns its link navigations into click events.
 * When a page finishes, its HTML is fetched by JavaScript and checked for marker strings. Pages
 * without the valid-ad marker become CONTENT_ERROR, pages with the slow-ad marker are polled on
 * the main-thread handler, and the rest become READY_TO_DISPLAY. clearIncompleteTasks cancels
 * pending polls and is called from the WebView's destroy.
 */
package cyvatix.flights.ads.mediabanner

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

@Suppress("DEPRECATION")
class MediaBannerWebViewClient : WebViewClient() {
    var loadingState: LoadingState = LoadingState.INITIAL
        private set
    private val clicksStream = PublishRelay.create<Unit>()
    private val slowAdCheckHandler = Handler(Looper.getMainLooper())

    fun observeClicks(): Observable<Unit> = clicksStream

    override fun onPageFinished(webView: WebView, url: String) {
        super.onPageFinished(webView, url)
        // The result is the page's outerHTML as a JSON-encoded string; the marker checks use
        // contains, so that quoting does not affect them.
        webView.evaluateJavascript(JAVASCRIPT_FETCH_ALL_HTML) {
            MediaBannerMetaInf(it).let { metaInf ->
                if (!metaInf.isContentValid) {
                    loadingState = LoadingState.CONTENT_ERROR
                } else if (metaInf.isSlow) {
                    checkLoadingState(webView)
                } else {
                    loadingState = LoadingState.READY_TO_DISPLAY
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when (url) {
            URL_CLICK_AD -> clicksStream.accept(Unit)
        }
        // Returning true stops the WebView from navigating to any URL, so the banner never leaves
        // its page; only the click URL has an effect.
        return true
    }

    private fun extractMetaInf(webView: WebView, listener: (metaInf: MediaBannerMetaInf) -> Unit) {
        webView.evaluateJavascript(JAVASCRIPT_FETCH_ALL_HTML) {
            listener(MediaBannerMetaInf(it))
        }
    }

    private fun extractLoadingState(webView: WebView, listener: (loaded: Boolean) -> Unit) {
        webView.evaluateJavascript(JAVASCRIPT_FETCH_LOADING_STATE) {
            // evaluateJavascript returns a JSON-encoded value, so the string loaded arrives
            // wrapped in quotes; undefined or any other value counts as not loaded.
            listener(it == JAVASCRIPT_AD_LOADED_TRUE)
        }
    }

    fun clearIncompleteTasks() {
        slowAdCheckHandler.removeCallbacksAndMessages(null)
    }

    // Polls the page until the slow ad reports itself loaded or the attempts run out
    private fun checkLoadingState(webView: WebView, currentAttempt: Int = 1) {
        extractLoadingState(webView) { loaded ->
            if (loaded) {
                loadingState = LoadingState.READY_TO_DISPLAY
            } else if (currentAttempt >= SLOW_AD_MAX_ATTEMPTS) {
                loadingState = LoadingState.TIMEOUT_ERROR
            } else {
                loadingState = LoadingState.LOADING
                slowAdCheckHandler.postDelayed({
                    checkLoadingState(webView, currentAttempt + 1)
                }, SLOW_AD_INTERVAL_BETWEEN_ATTEMPTS)
            }
        }
    }

    private class MediaBannerMetaInf(htmlBody: String) {
        val isContentValid = htmlBody.contains(META_INF_VALID_CYVATIX_AD)
        val isSlow = htmlBody.contains(META_INF_SLOW_AD)
    }

    enum class LoadingState {
        INITIAL, LOADING, READY_TO_DISPLAY, CONTENT_ERROR, TIMEOUT_ERROR
    }

    private companion object {
        const val URL_CLICK_AD = "cyvatix://click_ad"

        private const val JAVASCRIPT_FETCH_ALL_HTML = "(function(){return document.documentElement.outerHTML})();"
        private const val META_INF_VALID_CYVATIX_AD = "valid-cyvatix-ad"
        private const val META_INF_SLOW_AD = "cyvatix-slow-ad"
        const val SLOW_AD_MAX_ATTEMPTS = 15
        const val SLOW_AD_INTERVAL_BETWEEN_ATTEMPTS = 1000L
        private const val JAVASCRIPT_FETCH_LOADING_STATE = "window.cyvatix_ad_loaded;"
        private const val JAVASCRIPT_AD_LOADED_TRUE = "\"loaded\""
    }
}
