/*
 * Two object states that mark subscription options as updating or updated.
 */
package ru.cyvatix.screen.subscriptionsall.model

sealed class SubscriptionOptionsStatus {
    object Updating : SubscriptionOptionsStatus()
    object Updated : SubscriptionOptionsStatus()
}
