/*
 * A row that carries a TripRoute: each subscription kind, and SubscriptionsDirectionHeader.
 */
package ru.cyvatix.screen.subscriptionsall.model.items

import ru.cyvatix.screen.subscriptionsall.model.TripRoute

interface HasTripRoute : AllSubscriptionsListItem {
    val tripRoute: TripRoute
}
