/*
 * Handles the external browser dialog's actions. Confirm sends an analytics event, follows the
 * repository's link stream on the UI scheduler and opens each emitted link in the external
 * browser. It then dismisses the dialog. Cancel only dismisses.
 */
package com.calbelor.ui.screen.hotel.browser.help.external

import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.browser.BrowserRepository
import com.calbelor.ui.screen.hotel.browser.BrowserRouter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class ExternalBrowserPresenter @Inject constructor(
    private val analytics: HotelAnalytics,
    private val browserRepository: BrowserRepository,
    private val router: BrowserRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ExternalBrowserView>() {

    override fun attachView(view: ExternalBrowserView) {
        super.attachView(view)

        subscribeUntilDetach(
            view.viewActions,
            onNext = ::handleViewAction,
            onError = Timber::w
        )
    }

    private fun handleViewAction(action: ExternalBrowserView.ViewAction) {
        // This when has no else branch because ViewAction is sealed and every subclass is listed.
        when (action) {
            ExternalBrowserView.ViewAction.OnConfirmClicked -> {
                openExternalBrowser()
            }
            ExternalBrowserView.ViewAction.OnCancelClicked -> {
                view?.dismiss()
            }
            // Dismissal needs no handling, since dismiss() below and the cancel branch already end
            // the flow.
            ExternalBrowserView.ViewAction.OnDismissed -> {
            }
        }
    }

    private fun openExternalBrowser() {
        analytics.sendEvent(HotelAnalyticsEvent.OnExternalBrowserOpened)

        // Each link the stream emits opens the browser, until the view detaches. Errors are logged
        // and not rethrown.
        subscribeUntilDetach(
            browserRepository.observeLink().observeOn(rxSchedulers.ui()),
            onNext = router::openExternalBrowser,
            onError = Timber::e
        )

        // The dialog is dismissed right after subscribing, without waiting for a link to arrive.
        view?.dismiss()
    }
}
