package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

/**
 * Unsubscribing from a ticket started.
 */
class SubscriptionTaskTicketUnsubscribingStartedEvent(subscriptionTask: SubscriptionTask) :
    BaseSubscriptionEvent(subscriptionTask)
