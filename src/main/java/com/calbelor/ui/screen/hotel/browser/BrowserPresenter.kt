/*
 * Runs the in-app browser screen by joining BrowserInteractor's model stream and the view's event
 * stream. attachView sets the share and help buttons, starts click-duration timing for offers,
 * binds each model on the UI scheduler and sends every view event to a handler. An
 * invalid-deeplink error model goes to an outdated-offer alert instead of the view. Timing started
 * in attachView is ended on back press and again in detachView, so attachView must run before
 * either.
 */
package com.calbelor.ui.screen.hotel.browser

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpFragment
import com.calbelor.ui.screen.hotel.browser.view.webview.BrowserWebView
import com.calbelor.ui.screen.hotel.main.sharing.SharingInteractor
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class BrowserPresenter @Inject constructor(
    private val browserComponent: BrowserComponent,
    private val appRouter: AppRouter,
    private val buildInfo: BuildInfo,
    private val browserData: BrowserData,
    private val browserInteractor: BrowserInteractor,
    private val analytics: HotelAnalytics,
    private val analyticsData: HotelAnalyticsData,
    private val hotelScreenRouter: HotelScreenRouter,
    private val rxSchedulers: RxSchedulers,
    private val sharingInteractor: SharingInteractor,
    private val stringProvider: StringProvider
) : BasePresenter<BrowserView>() {

    override fun attachView(view: BrowserView) {
        super.attachView(view)
        view.setShareVisible(buildInfo.sharingHotelsEnabled)
        view.setHelpVisible(browserData is BrowserData.Offer)

        if (browserData is BrowserData.Offer) {
            analyticsData.clickDuration.trackStart()
        }
        // observeOn comes before switchMap, so handleDeeplinkError and its alert run on the UI
        // scheduler, as do the view bindings.
        browserInteractor.browserViewModel
            .doOnNext { Timber.tag("BrowserScreenModel").i(it.toString()) }
            .observeOn(rxSchedulers.ui())
            .switchMap {
                // An outdated deeplink is handled here and never reaches the view
                val model = if (isDeeplinkError(it)) {
                    handleDeeplinkError()
                    // The empty inner stream completes without emitting, and switchMap keeps
                    // listening upstream, so later models are still bound.
                    Observable.empty<BrowserViewModel>()
                } else {
                    Observable.just(it)
                }
                model
            }
            .subscribeUntilDetach(onNext = { view.bindTo(it) })

        // Events are handled only while attached.
        view.eventStream
            .doOnNext { Timber.tag("BrowserScreenEvent").i(it.toString()) }
            .subscribeUntilDetach(onNext = { handleViewActions(it) })
    }

    private fun handleDeeplinkError() {
        browserInteractor.sendOutdateDeeplinkAnalytics()
        // Closing the alert closes every overlay, not just this screen.
        hotelScreenRouter.showOfferOutdatedAlert {
            appRouter.closeAllOverlays()
        }
    }

    /**
     * Only the INVALID_DEEPLINK error type is caught here; other Error models are bound, and the
     * view's OnErrorShown event then navigates back.
     */
    private fun isDeeplinkError(model: BrowserViewModel) =
        model is BrowserViewModel.Error
                && model.type == BrowserViewModel.ErrorType.INVALID_DEEPLINK

    override fun detachView() {
        // Ends the timing that attachView started; review links are never timed.
        if (browserData is BrowserData.Offer) {
            analyticsData.clickDuration.trackEnd()
        }
        super.detachView()
    }

    /**
     * The parameter is Any because the when matches both BrowserEvent cases and
     * BrowserWebView.PageLoadingEvent; any other value falls through and is ignored.
     */
    private fun handleViewActions(action: Any) {
        when (action) {
            is BrowserEvent.OnErrorShown -> appRouter.back()
            is BrowserEvent.OnHelpClicked -> handleHelpClicked()
            is BrowserEvent.OnShareClicked -> handleShareClicked()
            is BrowserWebView.PageLoadingEvent -> browserInteractor.onWebViewAction(action)
            is BrowserEvent.OnBackPressed -> handleOnBackPressed()
        }
    }

    /**
     * Back press does no navigation here; for offers it only ends timing and reports the frame as
     * closed.
     */
    private fun handleOnBackPressed() {
        if (browserData is BrowserData.Offer) {
            analyticsData.clickDuration.trackEnd()
            analytics.sendEvent(HotelAnalyticsEvent.OnFrameClosed)
        }
    }

    private fun handleShareClicked() {
        // In an instant build sharing is replaced by a prompt to install the full app.
        if (buildInfo.isInstant) {
            view?.showInstantAppInstallPrompt()
        } else {
            // The share request runs on io with results on ui; the spinner is shown on subscribe
            // and hidden after either success or error, and the view? calls skip a view that is
            // already gone.
            sharingInteractor.share()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doOnSubscribe { view?.showShareLoading(true) }
                .doAfterTerminate { view?.showShareLoading(false) }
                .subscribeUntilDetach(
                    onSuccess = {
                        view?.showShareChooser(it)
                    },
                    onError = {
                        view?.showShareError()
                        Timber.e(it)
                    }
                )
        }
    }

    /**
     * The help sheet is built from a child component of this screen, with a localized title.
     */
    private fun handleHelpClicked() {
        appRouter.openModalBottomSheet(
            BrowserHelpFragment.create(browserComponent.browserHelpComponent()),
            stringProvider.getString(R.string.hl_browser_help_title)
        )
    }
}
