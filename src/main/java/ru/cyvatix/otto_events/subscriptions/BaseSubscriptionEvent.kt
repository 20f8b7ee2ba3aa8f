package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

/**
 * Progress of a subscription [task][subscriptionTask] (subscribing, unsubscribing...).
 */
open class BaseSubscriptionEvent(val subscriptionTask: SubscriptionTask)
