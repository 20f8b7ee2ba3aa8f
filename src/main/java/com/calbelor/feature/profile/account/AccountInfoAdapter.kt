/*
 * Shows the account screen as a RecyclerView list and turns user actions on its rows into a single
 * stream of view actions. Each row's view is chosen by the type of its view model. Every delegate
 * that can emit actions gets the same relay, so callers subscribe once through observeViewActions.
 * Each bindTo swaps in the new list and lets DiffUtil work out the row changes from the previous
 * list. getItemId gives each row type a fixed id to back the stable-id setting.
 */
package com.calbelor.feature.profile.account

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class AccountInfoAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * Shared by every interactive delegate. A PublishRelay has no terminal events, so row views
     * can keep pushing actions, and subscribers see only what arrives after they subscribe.
     */
    private val viewActions = PublishRelay.create<ViewAction>()

    init {
        // Stable ids need getItemId to return the same id for the same row across lists, so every
        // item must be one of the types matched there or getItemId throws.
        setHasStableIds(true)

        delegatesManager.addDelegate(AccountInfoItemDelegates.AvatarDelegate())
        delegatesManager.addDelegate(AccountInfoItemDelegates.SectionTitleDelegate())

        delegatesManager.addDelegate(AccountInfoItemDelegates.GdprInitialDelegate(viewActions))
        delegatesManager.addDelegate(AccountInfoItemDelegates.GdprProgressDelegate(viewActions))
        delegatesManager.addDelegate(AccountInfoItemDelegates.GdprResultDelegate(viewActions))
        delegatesManager.addDelegate(AccountInfoItemDelegates.DeleteAccountDelegate(viewActions))

        delegatesManager.addDelegate(AccountInfoItemDelegates.LogoutDelegate(viewActions))

        // Starts empty so that the first bindTo diffs from a zero-size list and reports every new
        // row as an insertion.
        items = emptyList()
    }

    /**
     * Both callbacks compare with equals, so any row whose data changed is reported as a removal
     * plus an insertion rather than an in-place change. For example, replacing GdprModel.Initial
     * with GdprModel.Progress at index 3 removes one row there and inserts another.
     */
    fun bindTo(items: List<ViewModel>) {
        val oldItems = this.items
        this.items = items

        DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize() = oldItems.size

            override fun getNewListSize() = items.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldItems[oldItemPosition]
                val newItem = items[newItemPosition]

                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldItems[oldItemPosition]
                val newItem = items[newItemPosition]

                return oldItem == newItem
            }

        }).dispatchUpdatesTo(this)
    }

    fun observeViewActions(): Observable<ViewAction> =
        viewActions

    /**
     * Each non-title type maps to one constant id, while section titles use the hash of their
     * text. Any other item type throws.
     */
    override fun getItemId(position: Int) =
        when (val item = items[position]) {
            is ViewModel.AvatarModel -> 0L
            is ViewModel.SectionTitleModel -> item.text.hashCode().toLong()

            is ViewModel.GdprModel.Initial -> 1L
            is ViewModel.GdprModel.Progress -> 2L
            is ViewModel.GdprModel.Result -> 3L
            is ViewModel.DeleteAccountModel -> 4L

            is ViewModel.LogoutModel -> 5L

            else -> throw IllegalArgumentException("unsupported item type")
        }
}
