/*
 * Shows hotel name search results as a RecyclerView list with a title row on top. bindTo builds
 * the backing list, and each element is routed by its runtime type to one of two delegates:
 * Strings go to the title row and SearchItems to the result row. The result delegate is handed the
 * same PublishRelay that observeClicks returns, so anyone subscribed to observeClicks sees
 * whatever that delegate pushes into it.
 */
package com.calbelor.ui.screen.filters.name.picker.adapter

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerViewModel
import com.calbelor.ui.screen.filters.name.picker.item.HotelNameItemView
import com.calbelor.ui.screen.filters.name.picker.item.HotelNameTitleItemView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class HotelNameSearchAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * Created once per adapter and shared by ItemDelegate and observeClicks.
     */
    private val clicksRelay: PublishRelay<HotelNamePickerViewModel.Search.SearchItem> =
        PublishRelay.create()

    init {
        delegatesManager.addDelegate(ItemDelegate(clicksRelay))
        delegatesManager.addDelegate(TitleDelegate())
        // With stable ids, RecyclerView keys rows by getItemId rather than by position.
        setHasStableIds(true)
    }

    fun bindTo(title: String, items: List<HotelNamePickerViewModel.Search.SearchItem>) {
        // An empty result clears the list, so the title is never shown alone; three items give
        // four rows, with the title at index 0.
        if (items.isNotEmpty()) {
            setItems(listOf(title) + items)
        } else {
            setItems(emptyList())
        }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Position 0 holds the title, search items follow it
        if (position == 0) return 0L
        // A row that is not a SearchItem, or has a null id, falls back to 0L, the same id as the
        // title.
        return (items[position] as? HotelNamePickerViewModel.Search.SearchItem)?.id?.toLong() ?: 0L
    }

    fun observeClicks(): Observable<HotelNamePickerViewModel.Search.SearchItem> = clicksRelay

    private class ItemDelegate(
        clickRelay: PublishRelay<HotelNamePickerViewModel.Search.SearchItem>
    ) : BaseAdapterDelegate<HotelNamePickerViewModel.Search.SearchItem, HotelNameItemView>(
        clickRelay
    ) {

        override fun isForViewType(item: Any): Boolean {
            return item is HotelNamePickerViewModel.Search.SearchItem
        }

        override fun createView(parent: ViewGroup): HotelNameItemView {
            return HotelNameItemView.create(parent)
        }
    }

    private class TitleDelegate : BaseAdapterDelegate<String, HotelNameTitleItemView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is String
        }

        override fun createView(parent: ViewGroup): HotelNameTitleItemView {
            return HotelNameTitleItemView.create(parent)
        }
    }
}
