package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

/**
 * The subscription task was done on the server.
 */
class SubscriptionTaskSucceedEvent(subscriptionTask: SubscriptionTask) : BaseSubscriptionEvent(subscriptionTask)
