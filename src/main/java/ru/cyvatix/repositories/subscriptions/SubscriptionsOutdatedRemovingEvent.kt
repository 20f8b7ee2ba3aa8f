package ru.cyvatix.repositories.subscriptions

import ru.cyvatix.api.subscriptions.objects.response.SubscriptionsRemovedResponse

/**
 * Reports the stages of removing outdated subscriptions: start, success carrying the removed
 * identifiers, or error. As an AllSubscriptionsEvent, it can share a stream with other
 * subscription events.
 */
sealed class SubscriptionsOutdatedRemovingEvent : AllSubscriptionsEvent {

    object RemovingStart : SubscriptionsOutdatedRemovingEvent()

    data class RemovingSuccess(
        val resultInfo: SubscriptionsRemovedResponse.RemovedSubscriptionsIds
    ) : SubscriptionsOutdatedRemovingEvent()

    object RemovingError : SubscriptionsOutdatedRemovingEvent()
}
