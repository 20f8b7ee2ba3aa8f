/*
 * Keeps one MediaBannerWebView per MediaBannerParams, keyed by the params' equality, so a banner
 * can be built before it is shown and handed to MediaBannerView later; clear destroys every pooled
 * view and empties the map.
 */
package cyvatix.flights.ads.mediabanner

import android.content.Context
import android.webkit.WebView
import androidx.annotation.MainThread
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams

class MediaBannerWebPageLoader(private val context: Context) {

    private val webViewPool: MutableMap<MediaBannerParams, MediaBannerWebView> = mutableMapOf()

    @MainThread
    fun prepareWebView(params: MediaBannerParams) {
        webViewPool[params] = MediaBannerWebView.create(context, params)
    }

    fun hasReadyToDisplayWebView(params: MediaBannerParams) =
        webViewPool[params]?.isReadyToDisplay() ?: false

    fun getWebView(params: MediaBannerParams): MediaBannerWebView? =
        webViewPool[params]

    fun clear() {
        webViewPool.values.forEach(WebView::destroy)
        webViewPool.clear()
    }
}
