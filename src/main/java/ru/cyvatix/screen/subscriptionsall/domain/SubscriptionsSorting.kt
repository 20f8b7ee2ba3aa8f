/*
 * Builds the flat list shown for subscriptions. Items are grouped by trip route, and routes are
 * ordered by their newest creation date. Each route is emitted as a direction header followed by
 * its items, which are grouped by flight dates in the same newest-first way. Within each dates
 * group, items are ordered by creation date only against items of the same kind.
 */
package ru.cyvatix.screen.subscriptionsall.domain

import ru.cyvatix.screen.subscriptionsall.model.items.HasTripRoute
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirectionHeader

object SubscriptionsSorting {

    /**
     * A group's rank is the latest createdDate among its items. For example, a route with items
     * created on days 3 and 5 ranks by day 5, so it comes before a route whose newest item is from
     * day 4.
     */
    fun groupAndSortSubscriptionItems(items: List<SubscriptionListItem>): List<HasTripRoute> =
        items.groupBy { it.tripRoute }
            .toList()
            .sortedByDescending { routeToSubscriptions -> routeToSubscriptions.second.maxBy { it.createdDate }?.createdDate }
            .flatMap { (route, subscriptionItems) ->
                listOf(SubscriptionsDirectionHeader(route)) +
                    subscriptionItems.groupBy { it.flightDates }
                        .toList()
                        .sortedByDescending { datesToSubscriptions -> datesToSubscriptions.second.maxBy { it.createdDate }?.createdDate }
                        .flatMap {
                            // sortedWith is stable, so when one item is a SubscriptionsDirection
                            // and the other is not, the comparator returns 0 and the pair keeps
                            // its order from groupBy.
                            it.second.sortedWith(Comparator { o1, o2 ->
                                if (o1 is SubscriptionsDirection && o2 is SubscriptionsDirection ||
                                    o1 !is SubscriptionsDirection && o2 !is SubscriptionsDirection
                                ) {
                                    // Multiplying by -1 reverses the comparison, so newer items of
                                    // the same kind come first.
                                    o1.createdDate.compareTo(o2.createdDate) * -1
                                } else {
                                    0 //sort by creation date of subscription but only in a single group (single direction or direction with passengers)
                                }
                            })
                        }
            }
}
