/*
 * Exposes a row's SubscriptionStatus; each SubscriptionListItem kind implements it, and the
 * delegates read it.
 */
package ru.cyvatix.screen.subscriptionsall.model.items

import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus

interface HasStatus {
    val status: SubscriptionStatus
}
