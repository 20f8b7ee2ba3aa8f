/*
 * Handles navigation for the first step of assisted booking. It opens the step itself, modal
 * bottom sheets for ticket details, help and passenger choice, the payment screen, in-app browser
 * pages, the auth screen and an email suggestion dialog. Most methods look up the current activity
 * through activity() and silently do nothing when it is null. openFirstStep and openLoginScreen do
 * not depend on it. The bottom-sheet openers hide the keyboard after requesting the sheet, and
 * openPurchaseBrowser and closeAssistedBooking finish the activity, ending the flow.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.navigation.AppRouter
import cyvatix.common.ui.util.hideKeyboard
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingParams
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.assistedbooking.firststep.help.AssistedBookingHelpFragment
import ru.cyvatix.screen.assistedbooking.firststep.help.AssistedBookingHelpViewModel
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet.AssistedTicketBottomSheetFragment
import ru.cyvatix.screen.assistedbooking.payment.PaymentFragment
import ru.cyvatix.screen.auth.AuthRouter
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.purchase_browser.passengers.PassengersBottomSheetFragment
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.ui.dialogs.assistedBooking.EmailSuggestDialog

@ScreenScope
class AssistedBookingFirstStepRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val authRouter: AuthRouter
) : BaseActivityRouter(activityProvider) {
    
    /**
     * Builds the first-step fragment from the init data and params and shows it as a full screen.
     */
    fun openFirstStep(
        assistedBookingInitData: AssistedBookingInitData,
        assistedBookingInitParams: AssistedBookingInitParams
    ) {
        val screen = AssistedBookingFirstStepFragment.create(
            assistedBookingInitData = assistedBookingInitData,
            assistedBookingInitParams = assistedBookingInitParams
        )
        // addToBackStack is false, so this screen is not recorded as a back-stack entry and back
        // navigation will not return to whatever it replaced.
        appRouter.openScreen(screen = screen, addToBackStack = false)
    }

    fun closeAssistedBooking() {
        // Finishing the hosting activity closes the whole assisted booking flow; with no activity
        // attached the call is a no-op.
        activity()?.finish()
    }

    fun openTicketDetailsBottomSheet(
        assistedBookingInitData: AssistedBookingInitData,
        assistedBookingInitParams: AssistedBookingInitParams
    ) {
        // The fragment and title are only built when an activity exists, since the title is read
        // from that activity's resources.
        activity()?.let { activity ->
            val fragment = AssistedTicketBottomSheetFragment.create(
                assistedBookingInitData = assistedBookingInitData,
                assistedBookingInitParams = assistedBookingInitParams
            )
            appRouter.openModalBottomSheet(
                fragment,
                activity.resources.getString(R.string.assisted_ticket_title),
                null
            )
            // Only hides the keyboard when some view holds focus; it runs after the sheet is
            // requested so a field typed into earlier does not keep the keyboard over the sheet.
            activity.currentFocus?.let { hideKeyboard(view = it) }
        }
    }

    fun openHelpBottomSheet(
        viewModel: AssistedBookingHelpViewModel
    ) {
        // Passes the caller's help view model straight into the fragment instead of letting the
        // sheet create its own.
        activity()?.let { activity ->
            val fragment = AssistedBookingHelpFragment.create(viewModel = viewModel)
            appRouter.openModalBottomSheet(
                fragment,
                activity.resources.getString(R.string.assisted_help_title),
                null
            )
            activity.currentFocus?.let { hideKeyboard(view = it) }
        }
    }

    fun openPaymentDetails(
        assistedBookingParams: AssistedBookingParams,
        assistedBookingInitData: AssistedBookingInitData,
        assistedBookingInitParams: AssistedBookingInitParams
    ) {
        activity()?.let { activity ->
            activity.dialogDelegate.dismissDialog()
            // Added to the back stack, so back from payment returns to this step.
            appRouter.openScreen(
                PaymentFragment.create(
                    assistedBookingParams = assistedBookingParams,
                    assistedBookingInitData = assistedBookingInitData,
                    assistedBookingInitParams = assistedBookingInitParams
                ),
                addToBackStack = true
            )
        }
    }

    fun openTariffInfo(tariffLink: String) {
        // Opens the caller-supplied tariff link in the default in-app browser with a localized
        // title.
        activity()?.let { activity ->
            BrowserActivity.createDefaultBrowser(activity, tariffLink, activity.getString(R.string.tariff_info))
        }
    }

    fun openTermsOfUse() {
        activity()?.let { activity ->
            BrowserActivity.createDefaultBrowser(activity, TERMS_OF_USE_URL, activity.getString(R.string.terms_of_use))
        }
    }

    fun openPrivacy() {
        activity()?.let { activity ->
            BrowserActivity.createDefaultBrowser(activity, PRIVACY_URL, activity.getString(R.string.privacy))
        }
    }

    fun openPurchaseBrowser(agencyName: String?) {
        activity()?.let { activity ->
            BrowserActivity.createPurchaseBrowser(activity, agencyName.orEmpty())
            // The activity is finished right after the purchase browser starts, so the user leaves
            // assisted booking instead of coming back to it.
            activity.finish()
        }
    }

    fun openPassengersBottomSheet() {
        activity()?.let { activity ->
            appRouter.openModalBottomSheet(
                PassengersBottomSheetFragment(),
                activity.resources.getString(R.string.title_select_passengers),
                null
            )
            activity.currentFocus?.let { hideKeyboard(view = it) }
        }
    }

    fun openLoginScreen() {
        // Needs no activity; the referring-screen tag and the docs-specific title and subtitle are
        // fixed here.
        authRouter.openAuthScreen(
            referringScreen = "assisted booking",
            titleRes = R.string.login_title_docs,
            subtitleRes = R.string.login_description_docs
        )
    }

    fun openEmailSuggestionDialog(suggestion: String, onApply: () -> Unit, onReject: () -> Unit) {
        // The suggestion and both callbacks are handed to the dialog unchanged; the caller decides
        // what applying or rejecting does.
        activity()?.let { activity ->
            activity.dialogDelegate.createDialog(EmailSuggestDialog.create(suggestion, onApply, onReject))
        }
    }

    fun openKiwiGuarantee() {
        activity()?.let { activity ->
            BrowserActivity.createDefaultBrowser(
                activity,
                KIWI_GUARANTEE_URL,
                activity.getString(R.string.assisted_kiwi_guarantee_title)
            )
        }
    }

    fun openTransitVisaRequired() {
        activity()?.let { activity ->
            BrowserActivity.createDefaultBrowser(activity, TRANSIT_VISA_REQUIRED_URL, null)
        }
    }

    /**
     * Fixed addresses for the static pages opened by the browser methods above.
     */
    companion object {
        private const val KIWI_GUARANTEE_URL = "https://www.kiwi.com/pages/guarantee"
        private const val TERMS_OF_USE_URL = "https://www.flight-search.example/terms-of-use#content"
        private const val PRIVACY_URL = "https://www.flight-search.example/privacy#content"
        private const val TRANSIT_VISA_REQUIRED_URL = "https://www.flight-search.example/blog/transitniye-visy-2019"
    }
}
