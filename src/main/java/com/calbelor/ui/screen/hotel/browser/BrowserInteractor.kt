/*
 * Drives a hotel browser screen through its phases (loading the link, loading the page, showing
 * the page, or one of two errors) and publishes one view model per phase on browserViewModel. At
 * construction it builds a cached single that pairs the gate info from the first search results
 * with the repository link to make a WebViewModel, collecting confirmation-URL regexes along the
 * way. The phase relay is fed by three sources: that single's outcome, a preloading timer, and
 * page-finished events passed in through onWebViewAction. A switchMap turns each phase into its
 * own model stream, and every subscription is kept until destroy.
 */
package com.calbelor.ui.screen.hotel.browser

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor
import com.calbelor.ui.screen.hotel.browser.view.appbar.AppBarInteractor
import com.calbelor.ui.screen.hotel.browser.view.placeholder.PlaceHolderViewModel
import com.calbelor.ui.screen.hotel.browser.view.webview.BrowserWebView
import com.calbelor.ui.screen.hotel.browser.view.webview.WebViewModel
import com.calbelor.utils.CompositeDisposableComponent
import com.calbelor.api.model.GateAdditionalInfo
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.zipWith
import io.reactivex.rxkotlin.Observables
import io.reactivex.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@ScreenScope
class BrowserInteractor @Inject constructor(
    browserRepository: BrowserRepository,
    rxSchedulers: RxSchedulers,
    searchRepository: SearchRepository,
    private val analytics: HotelAnalytics,
    private val analyticsData: HotelAnalyticsData,
    private val analyticsInteractor: HotelAnalyticsInteractor,
    private val appBarInteractor: AppBarInteractor,
    private val browserData: BrowserData
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Being a BehaviorRelay, it replays the latest model to each new subscriber, such as a view
     * re-attaching.
     */
    val browserViewModel = BehaviorRelay.create<BrowserViewModel>()
    /**
     * Stays empty until the link and gate info arrive inside the zip, so page-finished events
     * before that never predict a booking.
     */
    private val gatePredictedRegexps = mutableListOf<Regex>()
    private val placeHolderViewModel: PlaceHolderViewModel
    /**
     * Fires once per finished page load; merged with the timer so that either one switches the
     * phase to CONTENT.
     */
    private val contentLoadedEvent = PublishRelay.create<Unit>()
    /**
     * Starts at LOADING_LINK. Later phases are pushed by the link result, the timer and
     * page-finished events, in whatever order they occur.
     */
    private val browserPhase = BehaviorRelay.create<BrowserPhase>()

    init {
        // Chosen once from the kind of browserData: an Offer placeholder carries price and nights,
        // while a Review placeholder carries the link.
        placeHolderViewModel = when (browserData) {
            is BrowserData.Offer -> PlaceHolderViewModel.Offer(
                browserData.gateName,
                browserData.offerPrice,
                browserData.nights,
                browserData.gateId
            )
            is BrowserData.Review -> PlaceHolderViewModel.Review(
                browserData.gateId,
                browserData.gateName,
                browserData.link
            )
        }
        // Pushed before any stream is built, so the first model the switchMap produces is
        // DeeplinkLoading.
        browserPhase.accept(BrowserPhase.LOADING_LINK)
        val linkSingle = searchRepository.searchStream
            .ofType(Search.Results::class.java)
            .firstOrError()
            .map {
                // An unknown gate falls back to empty lists. In that case no regexes are added and
                // the WebViewModel gets no JS reset patterns.
                it.gatesInfoMap[browserData.gateId]
                    ?: GateAdditionalInfo(browserData.gateId, emptyList(), emptyList(), emptyList())
            }
            .toObservable()
            .zipWith(browserRepository.observeLink())
            { gateInfo, link ->
                gatePredictedRegexps.addAll(gateInfo.confirmationUrlWhitelist.map { Regex(it) })
                // Review screens use the review-page reset patterns, and Offer screens use the
                // booking-confirmation ones.
                WebViewModel(
                    link, when (browserData) {
                        is BrowserData.Review -> gateInfo.reviewPageJsResetPatterns
                        is BrowserData.Offer -> gateInfo.bookingConfirmationJsResetPatterns
                    }
                )
            }
            .singleOrError()
            .cache()
        // Because linkSingle is cached, this subscription and every later content stream share one
        // search-and-link result instead of repeating the work. doOnSuccess comes after
        // onErrorReturn, so the loading-duration start is also tracked when an error phase is
        // emitted.
        linkSingle.map { BrowserPhase.LOADING_CONTENT }
            .onErrorReturn {
                // InvalidDeeplinkException maps to its own phase, and any other error maps to the
                // general ERROR phase.
                when (it) {
                    is BrowserRepository.InvalidDeeplinkException -> BrowserPhase.ERROR_INVALID_DEEPLINK
                    else -> BrowserPhase.ERROR
                }
            }
            .doOnSuccess { analyticsData.gateLoadingDuration.trackStart() }
            .subscribe(
                browserPhase::accept,
                Timber::w
            )
            .keepUntilDestroy()
        // Content is shown when the page finishes loading or after the preloading timeout
        Observable
            .timer(CONTENT_PRELOADING_TIMEOUT, TimeUnit.SECONDS, rxSchedulers.computation())
            .map { Unit }
            .mergeWith(contentLoadedEvent)
            .map { BrowserPhase.CONTENT }
            .subscribe(
                browserPhase::accept,
                Timber::w
            )
            .keepUntilDestroy()
        // switchMap drops the previous phase's stream. For example, going from LOADING_CONTENT to
        // CONTENT replaces the ContentLoading stream with a Content stream, and each repeated
        // CONTENT subscribes a fresh one.
        browserPhase.switchMap { switchModelStreamOnBrowserStage(it, linkSingle) }
            .subscribe(
                browserViewModel::accept,
                { Timber.w(it) }
            )
            .keepUntilDestroy()
    }

    /**
     * Only Offer data is tracked. For Review data the method returns before filling data or
     * sending the event.
     */
    fun sendOutdateDeeplinkAnalytics() {
        if (browserData is BrowserData.Offer) {
            analyticsInteractor.fillOutdateOfferData(
                browserData.roomId,
                browserData.gateId,
                browserData.searchTimestamp,
                browserData.expirationTimeOut,
                false
            )
        } else return
        analytics.sendEvent(HotelAnalyticsEvent.OnOutOfDateBooking)
    }

    private fun switchModelStreamOnBrowserStage(
        phase: BrowserPhase,
        linkSingle: Single<WebViewModel>
    ): Observable<out BrowserViewModel> = when (phase) {
        // The link is not ready yet, so this stream follows only the app bar and the placeholder.
        BrowserPhase.LOADING_LINK -> {
            appBarInteractor.appBarViewModel.map {
                BrowserViewModel.DeeplinkLoading(it, placeHolderViewModel)
            }
        }
        BrowserPhase.LOADING_CONTENT ->
            createContentLoadingViewModelObservable(linkSingle)
        BrowserPhase.CONTENT ->
            createContentViewModelObservable(linkSingle)
        BrowserPhase.ERROR -> {
            Observable.just(BrowserViewModel.Error(BrowserViewModel.ErrorType.GENERAL))
        }
        BrowserPhase.ERROR_INVALID_DEEPLINK -> {
            Observable.just(BrowserViewModel.Error(BrowserViewModel.ErrorType.INVALID_DEEPLINK))
        }
    }

    /**
     * combineLatest emits a new Content on every app bar update, reusing the single cached
     * WebViewModel.
     */
    private fun createContentViewModelObservable(linkSingle: Single<WebViewModel>): Observable<BrowserViewModel.Content> {
        return Observables.combineLatest(
            appBarInteractor.appBarViewModel,
            linkSingle.toObservable(),
            BrowserViewModel::Content
        )
    }

    /**
     * Same pairing as the Content stream, but the placeholder stays in the model while the page is
     * still loading.
     */
    private fun createContentLoadingViewModelObservable(
        linkSingle: Single<WebViewModel>
    ): Observable<BrowserViewModel.ContentLoading> {
        return Observables.combineLatest(
            appBarInteractor.appBarViewModel,
            linkSingle.toObservable(),
            { appBarModel, webViewModel ->
                BrowserViewModel.ContentLoading(
                    appBarModel,
                    placeHolderViewModel,
                    webViewModel
                )
            }
        )
    }

    /**
     * Handles page-loading events from the web view; only OnFinished updates analytics and the
     * phase.
     */
    fun onWebViewAction(action: BrowserWebView.PageLoadingEvent) {
        if (action is BrowserWebView.PageLoadingEvent.OnFinished) {
            analyticsData.gateLoadingDuration.trackEnd()
            analyticsData.clickUri.set(action.url)
            analyticsData.clickLoaded.set(true)
            contentLoadedEvent.accept(Unit)
            // Regex.matches needs the whole URL to match a whitelisted pattern; a match merely
            // contained in the URL does not count.
            if (gatePredictedRegexps.any { it.matches(action.url) }) {
                analyticsData.clickDuration.trackEnd()
                analytics.sendEvent(HotelAnalyticsEvent.OnHotelBookingPredicted)
            }
        }
        // Every event, finished or not, is forwarded to the app bar.
        appBarInteractor.onWebViewAction(action)
    }

    private companion object {
        /**
         * In seconds, as paired with TimeUnit.SECONDS in the timer.
         */
        const val CONTENT_PRELOADING_TIMEOUT = 5L
    }

    enum class BrowserPhase {
        LOADING_LINK,
        LOADING_CONTENT,
        CONTENT,
        ERROR,
        ERROR_INVALID_DEEPLINK
    }
}
