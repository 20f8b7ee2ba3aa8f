/*
 * Shows the profile list as a mix of item types. Each registered delegate draws the items it
 * recognises, and the delegates built with the relay push user actions into it for the fragment to
 * forward. bindTo swaps in a new list and dispatches the change through DiffUtil, so rows are
 * updated one by one rather than the whole list being reset.
 */
package com.calbelor.feature.profile.main

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.jakewharton.rxrelay2.Relay

internal class ProfileAdapter(
    viewActions: Relay<ProfileMvpView.ViewAction>
) : ListDelegationAdapter<List<Any>>() {

    init {
        with(delegatesManager) {
            addDelegate(ProfileItemDelegates.ActionItemDelegate(viewActions))
            addDelegate(ProfileItemDelegates.AppVersionItemDelegate())
            addDelegate(ProfileItemDelegates.AuthorizedItemDelegate(viewActions))
            addDelegate(ProfileItemDelegates.CheckablePreferenceItemDelegate(viewActions))
            addDelegate(ProfileItemDelegates.PreferenceItemDelegate(viewActions))
            addDelegate(ProfileItemDelegates.SpaceItemDelegate())
            addDelegate(ProfileItemDelegates.UnauthorizedItemDelegate(viewActions))
        }
        // Starts with an empty list so the first bindTo has a list to diff against.
        items = emptyList()
    }

    fun bindTo(items: List<ProfileItemModel>) {
        // The old list is captured before the swap because DiffUtil compares both lists. The
        // updates are dispatched only after items already holds the new list.
        val oldItems = this.items
        this.items = items
        DiffUtil
            .calculateDiff(object : DiffUtil.Callback() {

                override fun getOldListSize(): Int = oldItems.size

                override fun getNewListSize(): Int = items.size

                // Items of the same class are treated as the same item
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return oldItems[oldItemPosition]::class == items[newItemPosition]::class
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Compares items by equals. For example, if only a preference item's value
                    // changes, its class matches but its contents differ, so DiffUtil issues a
                    // change for that row rather than a remove plus an insert.
                    return oldItems[oldItemPosition] == items[newItemPosition]
                }
            })
            .dispatchUpdatesTo(this)
    }
}
