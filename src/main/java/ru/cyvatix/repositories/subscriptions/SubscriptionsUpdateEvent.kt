package ru.cyvatix.repositories.subscriptions

import ru.cyvatix.core.search.params.SearchParams

/**
 * Reports the start, success or failure of a subscription update. Each event carries the
 * SearchParams it concerns, so listeners can match an event to its search.
 */
sealed class SubscriptionsUpdateEvent : AllSubscriptionsEvent {

    data class UpdateStart(val searchParams: SearchParams) :
        SubscriptionsUpdateEvent()

    data class UpdateSuccess(val searchParams: SearchParams) :
        SubscriptionsUpdateEvent()

    data class UpdateError(val searchParams: SearchParams) :
        SubscriptionsUpdateEvent()
}
