/*
 * Handles the screen's navigation: it opens the 3DS page in a SecureBrowserFragment overlay and
 * reports when that overlay closes, opens the agreement in a browser activity, and finishes the
 * host activity. The presenter pairs show3DSBrowser with observeBrowserClosedEvent to resume after
 * 3DS.
 */
package ru.cyvatix.screen.assistedbooking.payment

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.CloseOverlayEvent

import io.reactivex.Observable

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

@ScreenScope
class PaymentRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    /**
     * Lets through only overlay-close events for the 3DS browser, so closing other overlays
     * triggers no status check.
     */
    fun observeBrowserClosedEvent(): Observable<CloseOverlayEvent> =
        appRouter.observeNavigationEvents()
            .ofType(CloseOverlayEvent::class.java)
            .filter { it.closedFragment == SecureBrowserFragment::class.java }

    fun show3DSBrowser(
        url: String,
        postParams: Map<String, String>?,
        redirectUrl: String
    ) {
        appRouter.openOverlay(
            SecureBrowserFragment.create(url, postParams, redirectUrl),
            true
        )
    }

    fun showPaymentAgreementScreen(url: String) {
        // Does nothing when no activity is available, as does closeAssisted.
        activity()?.run {
            BrowserActivity.createDefaultBrowser(
                this,
                url,
                getString(R.string.flight_agreement_title)
            )
        }
    }

    fun closeAssisted() {
        activity()?.finish()
    }
}
