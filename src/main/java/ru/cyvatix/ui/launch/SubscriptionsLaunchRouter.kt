/*
 * Opens the subscriptions tab from a push bundle. When the bundle names a direction that exists
 * locally, it also stacks the subscriptions list and, if present, a ticket details screen on top.
 * A push id together with a direction id also reports a push-open event, but only for users with
 * subscription access; other users just get a warning logged.
 */
package ru.cyvatix.ui.launch

import android.os.Bundle

import androidx.fragment.app.Fragment

import cyvatix.common.navigation.AppRouter

import javax.inject.Inject

import ru.cyvatix.navigation.SubscriptionsTab
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.screen.subscriptionsall.view.AllSubscriptionsFragment
import ru.cyvatix.screen.ticketdetails.view.SubscriptionTicketFragment
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

import timber.log.Timber

class SubscriptionsLaunchRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val deviceDataProvider: DeviceDataProvider,
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository
) {

    fun openSubscriptions(bundle: Bundle?) {
        appRouter.launch(SubscriptionsTab)
        // The tab is launched even when there is no bundle; only the push handling below is
        // skipped.
        if (bundle == null) return
        val pushId = bundle.getString("id")
        val directionId = bundle.getString("direction_subscription_id")
        val ticketId = bundle.getString("ticket_subscription_id")
        if (pushId != null && directionId != null) {
            if (commonSubscriptionsRepository.haveAccessToSubscriptions()) {
                commonSubscriptionsRepository.sendOpenPushEvent(directionId)
            } else {
                Timber.w("Subscription service unavailable for non-logged users")
            }
        }
        // Screens open only when the direction exists in the local database, so a ticket id
        // without a known direction is ignored.
        directionId?.let {
            if (subscriptionsDBHandler.getDirection(directionId) != null) {
                appRouter.openScreen(getSubscriptionFragment(it), true)
                if (ticketId != null) {
                    showTicketDetailsFragment(ticketId)
                }
            }
        }
    }

    private fun getSubscriptionFragment(directionId: String): Fragment =
        AllSubscriptionsFragment.create()

    private fun showTicketDetailsFragment(ticketId: String) {
        val ticketFragment = SubscriptionTicketFragment.create(ticketId)
        // Phones push the ticket as a full screen, while other devices show it as an overlay.
        if (deviceDataProvider.isPhone) {
            appRouter.openScreen(ticketFragment, true)
        } else {
            appRouter.openOverlay(ticketFragment, true, false)
        }
    }
}
