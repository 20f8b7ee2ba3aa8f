/*
 * Closed set of states for the all-subscriptions list: loaded items, a data-loading error, not
 * authorized, or initial.
 */
package ru.cyvatix.screen.subscriptionsall.domain

import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem

sealed class AllSubscriptionsState {

    data class Success(val items: List<AllSubscriptionsListItem>) : AllSubscriptionsState()
    object ReceivingDataError : AllSubscriptionsState()
    object NotAuth : AllSubscriptionsState()
    object Initial : AllSubscriptionsState()
}
