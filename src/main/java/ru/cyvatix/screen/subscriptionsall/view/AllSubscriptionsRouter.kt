/*
 * Turns presenter requests into navigation through AppRouter and AuthRouter. Ticket details open
 * as a full screen or an overlay, depending on the current activity. Search replaces the search
 * tab's content after closing overlays and the bottom sheet. Subscription settings and flexible
 * offers open as modal bottom sheets.
 */
package ru.cyvatix.screen.subscriptionsall.view

import androidx.fragment.app.Fragment

import cyvatix.common.navigation.AppRouter

import com.ixdelia.utils.resources.StringProvider

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.auth.AuthRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.offers.presentation.OffersFragment
import ru.cyvatix.screen.searching.SearchingFragmentFactory
import ru.cyvatix.screen.subcriptionoptions.options.SubscriptionOptionsFragment
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem
import ru.cyvatix.screen.ticketdetails.view.SubscriptionTicketFragment
import ru.cyvatix.screen.offers.domain.OffersExternalNavigator

class AllSubscriptionsRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val authRouter: AuthRouter,
    private val stringProvider: StringProvider
) : BaseActivityRouter(activityProvider) {

    fun openTicketDetails(ticket: TicketSubscriptionDBData) {
        val fragment = SubscriptionTicketFragment.create(ticket.ticketId)
        // When activity() returns null, nothing opens, although the fragment has already been
        // created.
        activity()?.let{
            // Phones get a full screen; larger screens get an overlay.
            if (it.isPhone) {
                appRouter.openScreen(fragment as Fragment)
            } else {
                appRouter.openOverlay(fragment as Fragment)
            }
        }
    }

    fun openLogin() {
        // The login screen gets a fixed referring-screen string plus a subscription-specific title
        // and description.
        authRouter.openAuthScreen(
            referringScreen = "favourites",
            titleRes = R.string.login_title_subscription,
            subtitleRes = R.string.login_description_subscription
        )
    }

    fun openSearchScreen() {
        // Overlays and any modal sheet are closed and the search tab's back stack is cleared
        // first. Because addToBackStack is false, the search screen replaces that tab's content
        // instead of stacking on it.
        appRouter.closeAllOverlays()
        appRouter.closeModalBottomSheet()
        appRouter.clearTabBackStack(SearchTab)
        appRouter.openScreen(SearchingFragmentFactory.createFragment(), SearchTab, addToBackStack = false)
    }

    fun openSettingsBottomSheet(directionId: String) {
        // The sheet is created from the direction id alone.
        appRouter.openModalBottomSheet(
            fragment = SubscriptionOptionsFragment.create(directionId),
            showHeader = false
        )
    }

    fun openFlexibleOffers(
        flexibleListItem: SubscriptionFlexibleListItem,
        offersNavigator: OffersExternalNavigator
    ) {
        // The title is the last segment's destination name, or an empty string when there are no
        // segments. The fragment receives offersNavigator and uses it to load offers and handle
        // the chosen direction.
        appRouter.openModalBottomSheet(
            fragment = OffersFragment.create(offersNavigator),
            title = flexibleListItem.segments.lastOrNull()?.destinationName ?: "",
            subtitle = stringProvider.getString(R.string.anywhere_offers_subtitle)
        )
    }
}
