package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

/**
 * The subscription task failed with [throwable].
 */
class SubscriptionTaskFailedEvent(
    subscriptionTask: SubscriptionTask,
    val throwable: Throwable
) : BaseSubscriptionEvent(subscriptionTask)
