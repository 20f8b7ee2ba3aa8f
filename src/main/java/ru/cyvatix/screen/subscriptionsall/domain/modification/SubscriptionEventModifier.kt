package ru.cyvatix.screen.subscriptionsall.domain.modification

import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem

/**
 * Applies one kind of subscription event to the list; returns null when the event is not its kind
 * (SubscriptionEventsMediator then asks the next modifier).
 */
interface SubscriptionEventModifier {
    /**
     * Only null passes the event on. To handle an event without changing anything, return the
     * unchanged list.
     */
    fun tryToApplyEvent(items: List<AllSubscriptionsListItem>, event: AllSubscriptionsEvent): List<AllSubscriptionsListItem>?
}
