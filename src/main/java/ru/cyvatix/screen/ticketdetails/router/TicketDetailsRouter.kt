/*
 * Routes navigation out of the ticket details screen by opening overlays, modal bottom sheets,
 * dialogs, browsers and other activities, and by starting a hotel search. Most actions go through
 * the injected AppRouter. Actions that need an Android activity call activity() from
 * BaseActivityRouter and do nothing when it returns null. Some routes depend on state: the flight
 * info sheet follows the RedesignTicketScreen A/B test state, and replaceTicket checks the
 * activity's isPhone flag. Both agency entry points share one private factory that picks the
 * subscription or search-result variant.
 */
package ru.cyvatix.screen.ticketdetails.router

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingType

import com.calbelor.analytics.Constants

import io.reactivex.Completable

import javax.inject.Inject

import org.threeten.bp.LocalDate

import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.RedesignTicketScreen
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.agencies.fragment.AgenciesFragment
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.auth.AuthRouter
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.flightinfo.FlightInfoFragment
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoFragmentNew
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.SearchingFragmentFactory
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsFragment
import ru.cyvatix.screen.ticketdetails.view.info.HintInfoFragment
import ru.cyvatix.screen.ticketdetails.view.info.InfoBottomSheetFragment
import ru.cyvatix.ui.dialogs.tickets.NoBaggageInfoDialog
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog

/**
 * activityProvider goes only to the base class, which uses it to supply activity(). The other
 * dependencies are kept for individual routes.
 */
class TicketDetailsRouter @Inject constructor(
    val appRouter: AppRouter,
    activityProvider: BaseActivityProvider,
    private val hotelsSearchInteractor: HotelsSearchInteractor,
    private val authRouter: AuthRouter,
    private val abTestRepository: AbTestRepository
) : BaseActivityRouter(activityProvider) {

    /**
     * The factory takes filterOnlyWithBaggage before fromSubscriptions, the reverse of this
     * method's order, so the arguments are passed in the factory's order.
     */
    fun showAgenciesScreen(proposalId: String, fromSubscriptions: Boolean, filterOnlyWithBaggage: Boolean = false) {
        val agenciesFragment: Fragment = createAgenciesFragment(proposalId, filterOnlyWithBaggage, fromSubscriptions)
        appRouter.openOverlay(agenciesFragment, addToBackStack = true, replace = true)
    }

    fun showAgenciesScreenInBottomSheet(
        proposalId: String,
        fromSubscriptions: Boolean,
        filterOnlyWithBaggage: Boolean = false
    ) {
        // The header is read through activity(). When there is no activity the title argument is
        // null, but the sheet request is still sent to appRouter.
        appRouter.openModalBottomSheet(
            createAgenciesFragment(proposalId, filterOnlyWithBaggage, fromSubscriptions),
            activity()?.resources?.getString(R.string.all_agencies_header)
        )
    }

    fun showLowcosterBottomSheet() {
        appRouter.openModalBottomSheet(
            InfoBottomSheetFragment.create(R.string.ticket_lowcoster_description),
            activity()?.getString(R.string.ticket_lowcoster)
        )
    }

    fun showCharterBottomSheet() {
        appRouter.openModalBottomSheet(
            InfoBottomSheetFragment.create(R.string.charter_description),
            activity()?.getString(R.string.charter)
        )
    }

    fun showFlightInfoBottomSheet(flight: Flight, tripClass: String, baggageInfo: BaggageInfo) {
        // Only the exact NEW_DESIGN state selects the new fragment. Any other state falls through
        // to the old FlightInfoFragment, which is opened with the single-argument overload.
        if (abTestRepository.getTestState(RedesignTicketScreen) == RedesignTicketScreen.TicketScreenState.NEW_DESIGN) {
            appRouter.openModalBottomSheet(
                FlightInfoFragmentNew.create(flight, tripClass, baggageInfo),
                null,
                null,
                false
            )
        } else {
            appRouter.openModalBottomSheet(FlightInfoFragment.create(flight, tripClass, baggageInfo))
        }
    }

    fun openTooltipScreen(message: String, city: String, iata: String) {
        // city becomes the sheet title, while message and iata go into the fragment itself.
        appRouter.openModalBottomSheet(HintInfoFragment.create(message, iata), city)
    }

    fun openNoBaggageInfoDialog() {
        // Both activity() and dialogDelegate are null-checked, so a missing one means no dialog is
        // shown.
        activity()?.dialogDelegate?.createDialog(NoBaggageInfoDialog.create())
    }

    fun showTicket(proposalId: String) {
        // Opened with withDirectSchedule = false. Unlike replaceTicket, it is pushed onto the back
        // stack.
        val fragment = TicketDetailsFragment.create(TicketDetailsParams(proposalId, false))
        appRouter.openOverlay(fragment, addToBackStack = true, replace = true)
    }

    fun replaceTicket(proposalId: String, withDirectSchedule: Boolean) {
        val fragment = TicketDetailsFragment.create(TicketDetailsParams(proposalId, withDirectSchedule))
        // The comparison with true sends a null activity() to the overlay branch. For example, a
        // null activity gives null == true, which is false, so openOverlay runs.
        if (activity()?.isPhone == true) {
            appRouter.openScreen(fragment, false)
        } else {
            // addToBackStack = false means the new ticket takes the current one's place without
            // adding a back-stack entry.
            appRouter.openOverlay(fragment, addToBackStack = false, replace = true)
        }
    }

    fun openPurchaseBrowser(title: String) {
        activity()?.let { BrowserActivity.createPurchaseBrowser(it, title) }
    }

    fun openBrowser(deeplink: String, title: String?) {
        activity()?.let { BrowserActivity.createDefaultBrowser(it, deeplink, title) }
    }

    fun openExternalBrowser(url: String) {
        // The URL is wrapped in an ACTION_VIEW intent and started from the current activity.
        // Nothing happens if there is no activity.
        activity()?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            it.startActivity(intent)
        }
    }

    fun createOutdatedTicketDialog(onUpdateClicked: () -> Unit) {
        // onUpdateClicked is handed to the dialog, which decides when to invoke it.
        activity()?.dialogDelegate?.createDialog(OutdatedTicketsDialog.create(onUpdateClicked))
    }

    fun returnToSearchForm(initialPage: Int? = null) {
        // The order matters: switch to the search tab, pop it to its root, close overlays, and
        // only then open a fresh form on top.
        appRouter.apply {
            switchTab(SearchTab)
            backToRoot()
            closeAllOverlays()

            // The tab and overlay resets above run even when activity() is null. Only the new form
            // is skipped in that case.
            if (activity() != null) {
                // initialPage is forwarded unchanged, and null is the default.
                openSearchForm(SearchFormFragment.newInstance(isPortable = true, initialPage = initialPage))
            }
        }
    }

    fun showLoginStubDialog() {
        // Passes a fixed "ticket" source string together with the subscription-themed title and
        // description resources.
        authRouter.openAuthScreen(
            "ticket",
            R.string.login_title_subscription,
            R.string.login_description_subscription
        )
    }

    fun openSearchingScreen() {
        // Overlays are closed and the search tab's back stack is cleared before the searching
        // screen opens, so it starts on an empty stack.
        appRouter.closeAllOverlays()
        appRouter.clearTabBackStack(SearchTab)
        appRouter.openScreen(SearchingFragmentFactory.createFragment(), false)
    }

    fun openAssistedScreen(
        searchId: String,
        proposalId: Long,
        unifiedPrice: Long,
        price: Double,
        currency: String,
        passengersCount: Int,
        host: String,
        source: String,
        marker: String,
        proposalSign: String,
        gateKey: String,
        termsKey: String,
        termUrl: Long,
        agencyName: String,
        airports: Map<String, AssistedBookingInitParams.Airport>,
        assisted: AssistedBookingType.NativeAssisted,
        assistedApiVersion: String?
    ) {
        // Nothing is launched without an activity. Note that passengersCount goes third in
        // AssistedBookingInitParams, before unifiedPrice, unlike this method's parameter order.
        activity()?.let {
            AssistedBookingActivity.create(
                it,
                AssistedBookingInitParams(
                    searchId,
                    proposalId,
                    passengersCount,
                    unifiedPrice,
                    price,
                    currency,
                    host,
                    source,
                    marker,
                    proposalSign,
                    gateKey,
                    termsKey,
                    termUrl,
                    agencyName,
                    airports,
                    assisted,
                    assistedApiVersion
                )
            )
        }
    }

    /**
     * Only delegates to the interactor, tagging the search with the TICKET start source. The
     * returned Completable is left to the caller.
     */
    fun openHotelsScreenAndStartSearch(
        iata: String,
        checkIn: LocalDate,
        checkOut: LocalDate,
        passengers: Passengers
    ): Completable =
        hotelsSearchInteractor.startHotelsAirportSearch(
            iata,
            checkIn,
            checkOut,
            passengers,
            Constants.SearchStartSource.TICKET
        )

    /**
     * fromSubscriptions selects the subscriptions constructor; otherwise the search-result one is
     * used. Both receive the same proposalId and baggage filter.
     */
    private fun createAgenciesFragment(
        proposalId: String,
        filterOnlyWithBaggage: Boolean,
        fromSubscriptions: Boolean
    ): AgenciesFragment =
        if (fromSubscriptions) {
            AgenciesFragment.createAgenciesFromSubscriptions(proposalId, filterOnlyWithBaggage)
        } else {
            AgenciesFragment.createAgenciesFromResult(proposalId, filterOnlyWithBaggage)
        }
}
