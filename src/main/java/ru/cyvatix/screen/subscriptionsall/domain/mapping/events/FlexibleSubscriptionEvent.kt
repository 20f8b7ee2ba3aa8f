/*
 * Defines the events reported about flexible subscriptions as a closed set of
 * AllSubscriptionsEvent subtypes: removal and update each have start, success and error cases
 * keyed by subscription id, while Added and UpdateSuccess carry the full database model instead.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping.events

import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel

/**
 * Being sealed, a when over these subtypes can be exhaustive without an else branch.
 */
sealed class FlexibleSubscriptionEvent : AllSubscriptionsEvent {
    data class RemovingStart(val subscriptionId: String) : FlexibleSubscriptionEvent()

    data class RemovingSuccess(val subscriptionId: String) : FlexibleSubscriptionEvent()

    data class RemovingError(val subscriptionId: String) : FlexibleSubscriptionEvent()

    data class Added(val subscription: FlexibleSubscriptionDatabaseModel) : FlexibleSubscriptionEvent()

    data class UpdateStart(
        val subscriptionId: String
    ) : FlexibleSubscriptionEvent()

    data class UpdateSuccess(
        val subscriptionDb: FlexibleSubscriptionDatabaseModel
    ) : FlexibleSubscriptionEvent()

    data class UpdateError(
        val subscriptionId: String
    ) : FlexibleSubscriptionEvent()
}
