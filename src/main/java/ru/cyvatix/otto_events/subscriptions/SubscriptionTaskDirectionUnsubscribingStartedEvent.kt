package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

/**
 * Unsubscribing from a direction started.
 */
class SubscriptionTaskDirectionUnsubscribingStartedEvent(subscriptionTask: SubscriptionTask) :
    BaseSubscriptionEvent(subscriptionTask)
