package ru.cyvatix.screen.filters.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs whole filter lists; each item class is assumed to appear at most once, since class alone
 * decides identity.
 */
class FiltersDiffCallback(
    private val oldList: List<FiltersListItem>,
    private val newList: List<FiltersListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        // Items of the same class are treated as the same item; their contents are compared separately
        oldList[oldItemPosition].javaClass == newList[newItemPosition].javaClass

    /**
     * Relies on equals, so item types should be data classes or implement equals, or every item
     * redraws.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        (oldList[oldItemPosition] == newList[newItemPosition])
}
