package ru.cyvatix.screen.subscriptionsall.model.items

import ru.cyvatix.screen.subscriptionsall.model.TripRoute

/**
 * The header above the subscriptions of one route.
 */
data class SubscriptionsDirectionHeader(
    override val tripRoute: TripRoute
) : HasTripRoute {
    /**
     * Keyed by the whole route, so a changed route counts as a new header.
     */
    override fun isSameItem(other: AllSubscriptionsListItem): Boolean =
        other is SubscriptionsDirectionHeader && other.tripRoute == tripRoute
}
