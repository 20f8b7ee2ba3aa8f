/*
 * Loads and caches media-banner advertisements for the results and ticket-details placements of
 * one search, and tracks their clicks, impressions and one-off pixel hits. init must run first for
 * each search: it drops earlier subscriptions, the cache, prepared web views and pixel history,
 * then requests both placements. Each loaded ad is cached on the UI scheduler and its web view is
 * prepared. getAdvertisement returns an ad only once that web view is ready to display. Pixel
 * requests run on the io scheduler and are recorded only after they succeed.
 */
package ru.cyvatix.ads.mediabanner

import cyvatix.flights.ads.core.FlightsAdvertisementPlacement
import cyvatix.flights.ads.core.FlightsAdvertisementProvider
import cyvatix.flights.ads.core.TypedAdvertisement
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import cyvatix.flights.ads.core.targeting.mediabanner.MediaBannerTargetingParams
import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.dependencies.qualifier.DefaultOkHttpClient
import timber.log.Timber

@Singleton
class MediaBannerRepository @Inject constructor(
    private val flightsAdvertisementProvider: FlightsAdvertisementProvider,
    private val mediaBannerTargetingParamsFactory: MediaBannerTargetingParamsFactory,
    private val mediaBannerWebPageLoader: MediaBannerWebPageLoader,
    @DefaultOkHttpClient
    private val okHttpClient: OkHttpClient,
    private val rxSchedulers: RxSchedulers
) {

    private val disposable = CompositeDisposable()
    /**
     * Params whose pixel request has completed. It is written from the io-scheduler callback and
     * read from the thread that tracks impressions.
     */
    private val pixelTrackedParams: MutableSet<MediaBannerParams> = CopyOnWriteArraySet()

    /**
     * Keyed by placement and filled asynchronously, so a lookup before the load finishes returns
     * null.
     */
    private val advertisementCache: MutableMap<FlightsAdvertisementPlacement<MediaBannerParams, MediaBannerTargetingParams>, TypedAdvertisement<MediaBannerParams>> =
        ConcurrentHashMap()

    fun init(searchParams: SearchParams) {
        // Clearing the disposables first stops pending loads for the previous search, so they
        // don't write into the freshly cleared cache.
        disposable.clear()
        advertisementCache.clear()
        mediaBannerWebPageLoader.clear()
        pixelTrackedParams.clear()

        val targetingParams = mediaBannerTargetingParamsFactory.create(searchParams)

        preparePlacement(
            placement = FlightsAdvertisementPlacement.ResultsPlacement,
            targetingParams = targetingParams
        )

        preparePlacement(
            placement = FlightsAdvertisementPlacement.TicketDetailsPlacement,
            targetingParams = targetingParams
        )
    }

    fun getAdvertisement(
        placement: FlightsAdvertisementPlacement<MediaBannerParams, MediaBannerTargetingParams>
    ): TypedAdvertisement<MediaBannerParams>? {
        // Returns null both when no ad is cached for the placement and when its web view is not
        // yet ready.
        return advertisementCache[placement]?.takeIf {
            mediaBannerWebPageLoader.hasReadyToDisplayWebView(
                params = it.params
            )
        }
    }

    fun trackClick(
        placement: FlightsAdvertisementPlacement<MediaBannerParams, MediaBannerTargetingParams>
    ) {
        advertisementCache[placement]?.trackClick()
    }

    fun trackImpression(
        placement: FlightsAdvertisementPlacement<MediaBannerParams, MediaBannerTargetingParams>
    ) {
        advertisementCache[placement]?.also {
            // Every call reports an impression to the ad itself, but the pixel request is also
            // limited by pixelTrackedParams.
            it.trackImpression()
            trackPixelImpression(it)
        }
    }

    private fun preparePlacement(
        placement: FlightsAdvertisementPlacement<MediaBannerParams, MediaBannerTargetingParams>,
        targetingParams: MediaBannerTargetingParams
    ) {
        flightsAdvertisementProvider
            .getAdvertisement(
                placement = placement,
                targetingParams = targetingParams
            )
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = Timber::w,
                onSuccess = { processLoadedAdvertisement(placement, it) }
            )
            .addTo(disposable)
    }

    private fun processLoadedAdvertisement(
        placement: FlightsAdvertisementPlacement<MediaBannerParams, MediaBannerTargetingParams>,
        advertisement: TypedAdvertisement<MediaBannerParams>
    ) {
        advertisementCache[placement] = advertisement
        mediaBannerWebPageLoader.prepareWebView(advertisement.params)
    }

    private fun trackPixelImpression(advertisement: TypedAdvertisement<MediaBannerParams>) {
        // The pixel is requested only once per params set
        val params = advertisement.params
            .takeIf { it !in pixelTrackedParams }
            ?: return
        (params.pixelUrl ?: return).also { url ->
            val httpRequest = Request.Builder()
                .url(url)
                .build()

            // Params are marked as tracked only on completion, so a failed request leaves the
            // pixel open to another attempt on the next impression.
            Completable
                .fromCallable { okHttpClient.newCall(httpRequest).execute() }
                .subscribeOn(rxSchedulers.io())
                .subscribeBy(
                    onError = { Timber.w(it, "Failed to track impression for params: ${advertisement.params}") },
                    onComplete = { pixelTrackedParams.add(advertisement.params) }
                )
                .addTo(disposable)
        }
    }
}
