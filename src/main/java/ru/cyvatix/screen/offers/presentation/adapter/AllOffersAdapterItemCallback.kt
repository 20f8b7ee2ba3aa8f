/*
 * Lets the list differ compare offer rows by handing both the identity check and the content check
 * to the items themselves, so each OffersListItem type decides its own equality.
 */
package ru.cyvatix.screen.offers.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.cyvatix.screen.offers.presentation.model.OffersListItem

internal class AllOffersAdapterItemCallback : DiffUtil.ItemCallback<OffersListItem>() {
    override fun areItemsTheSame(oldItem: OffersListItem, newItem: OffersListItem): Boolean {
        return oldItem.isItemTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: OffersListItem, newItem: OffersListItem): Boolean {
        return oldItem.isContentTheSame(newItem)
    }
}
