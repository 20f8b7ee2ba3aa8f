/*
 * Display states of a subscription item. Only Updated carries data: the LocalDateTime of its
 * update. The other states are singleton objects.
 */
package ru.cyvatix.screen.subscriptionsall.model

import org.threeten.bp.LocalDateTime

sealed class SubscriptionStatus {
    data class Updated(val updatedTime: LocalDateTime) : SubscriptionStatus()
    object Removing : SubscriptionStatus()
    object Updating : SubscriptionStatus()
    object Outdated : SubscriptionStatus()
    object UnknownPrice : SubscriptionStatus()
    object DisappearedFromResult : SubscriptionStatus()
}
