package ru.cyvatix.screen.subscriptionsall.model.items

/**
 * The row above the outdated subscriptions (with its "remove outdated" action).
 */
object ShowOutdatedSubscriptionsListItem : AllSubscriptionsListItem {
    /**
     * A singleton object, so identity is reference equality with itself.
     */
    override fun isSameItem(other: AllSubscriptionsListItem): Boolean = other === this
}
