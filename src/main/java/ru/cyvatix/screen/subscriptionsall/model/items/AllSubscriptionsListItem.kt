package ru.cyvatix.screen.subscriptionsall.model.items

/**
 * A row of the price alerts list. The list's DiffUtil asks the rows themselves: the same item
 * (same subscription, same header), the same content, and the payload for a partial rebind.
 */
interface AllSubscriptionsListItem {

    /**
     * Identity only: the same subscription or header, even if its fields changed.
     */
    fun isSameItem(other: AllSubscriptionsListItem): Boolean

    /**
     * Defaults to equals, so in a data class any changed field marks the row as changed.
     */
    fun isSameContent(other: AllSubscriptionsListItem): Boolean = this == other

    /**
     * The new row itself, for the delegates' update(); null means a full rebind.
     */
    fun getPayload(other: AllSubscriptionsListItem): Any? = null
}
