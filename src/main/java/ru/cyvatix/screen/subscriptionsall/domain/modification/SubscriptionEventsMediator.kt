/*
 * Routes a subscriptions event to the first modifier that accepts it and emits the resulting list
 * as a Single. Modifiers are asked in the fixed order of the modifiers list, and the first
 * non-null answer wins. When none responds, the original items are emitted unchanged.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification

import io.reactivex.Single
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SubscriptionEventsMediator @Inject constructor(
    directionEventsModifier: SubscriptionsListDirectionsEventsModifier,
    ticketEventsModifier: SubscriptionsListTicketEventsModifier,
    flexibleEventsModifier: SubscriptionsListFlexibleEventsModifier,
    updateEventsModifier: SubscriptionsListUpdateEventsModifier,
    removeOutdatedModifier: RemoveOutdatedModifier
) {

    /**
     * Order matters if two modifiers accept the same event, since the later one is then never
     * reached.
     */
    private val modifiers = listOf<SubscriptionEventModifier>(
        directionEventsModifier,
        ticketEventsModifier,
        flexibleEventsModifier,
        updateEventsModifier,
        removeOutdatedModifier
    )

    fun applyEventToItems(
        items: List<AllSubscriptionsListItem>,
        event: AllSubscriptionsEvent
    ): Single<List<AllSubscriptionsListItem>> {
        // fromCallable defers the scan until subscription and runs it on whatever scheduler the
        // caller subscribes on; an exception thrown by a modifier becomes the Single's error.
        return Single.fromCallable {
            for (modifier in modifiers) {
                val result = modifier.tryToApplyEvent(items, event)
                if (result != null) return@fromCallable result
            }
            return@fromCallable items
        }
    }
}
