/*
 * Feeds a favorites RecyclerView through four adapter delegates: title, description, loading
 * spinner and city item. Every list starts with a `Title`. `bindToLoading` shows the title plus a
 * spinner. `bindTo` shows the title plus either the description, when there are no favorites, or
 * the city items. Both bind methods first replace the items and then diff the old list against the
 * new one by equality, sending fine-grained change events to the view. Clicks on city items travel
 * through a relay that is shared with the item delegate and exposed by `observeClicks`.
 */
package com.calbelor.feature.favorites

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.feature.favorites.item.FavoriteCityItemView
import com.calbelor.feature.favorites.item.FavoriteDescriptionItemView
import com.calbelor.feature.favorites.item.FavoriteItemModel
import com.calbelor.feature.favorites.item.FavoriteProgressItemView
import com.calbelor.feature.favorites.item.FavoriteTitleItemView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class FavoritesAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * The relay replays nothing, so subscribers see only clicks made after they subscribe.
     */
    private val clicksRelay = PublishRelay.create<FavoriteItemModel.CityItem>()

    init {
        // Stable ids come from `getItemId` below.
        setHasStableIds(true)
        delegatesManager.addDelegate(TitleDelegate())
        delegatesManager.addDelegate(DescriptionDelegate())
        delegatesManager.addDelegate(LoadingDelegate())
        delegatesManager.addDelegate(ItemDelegate(clicksRelay))
        // Before any bind call, the adapter shows an empty-state title and nothing else.
        setItems(listOf(FavoriteItemModel.Title(isEmpty = true)))
    }

    /**
     * City rows use their city id. Title and description use the fixed ids 0 and 1. Any other row,
     * such as loading, gets -1.
     */
    override fun getItemId(position: Int): Long = when (val item = items[position]) {
        is FavoriteItemModel.CityItem -> item.city.id.toLong()
        is FavoriteItemModel.Title -> 0L
        is FavoriteItemModel.Description -> 1L
        else -> -1L
    }

    /**
     * Returns the columns a row occupies in a grid. With a `spanCount` of 2, cities sit two per
     * row while the title, description and loading rows fill the whole width. Any other item type
     * throws.
     */
    fun spanSize(position: Int, spanCount: Int): Int = when (items[position]) {
        is FavoriteItemModel.CityItem -> 1
        is FavoriteItemModel.Title,
        is FavoriteItemModel.Description,
        is FavoriteItemModel.Loading -> spanCount
        else -> throw IllegalArgumentException("Unsupported model type: ${items[position]::class.java.simpleName}")
    }

    fun bindToLoading() {
        // The old list must be captured before `setItems` replaces it, or the diff would compare
        // the new list with itself.
        val oldItems = items
        setItems(
            listOf(
                FavoriteItemModel.Title(isEmpty = true),
                FavoriteItemModel.Loading
            )
        )
        val newItems = items
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.size

            // Both identity and contents use `equals`, so a changed item is dispatched as a
            // removal plus an insertion rather than as an update.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
                oldItems[oldPosition] == newItems[newPosition]

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
                oldItems[oldPosition] == newItems[newPosition]
        }).dispatchUpdatesTo(this)
    }

    /**
     * An empty input gives [Title(isEmpty = true), Description]. Three cities give [Title(isEmpty
     * = false), city1, city2, city3]; the description is left out.
     */
    fun bindTo(items: List<FavoriteItemModel>) {
        val oldItems = this.items
        val newItems = mutableListOf<Any>().apply {
            add(FavoriteItemModel.Title(isEmpty = items.isEmpty()))
            if (items.isEmpty()) {
                add(FavoriteItemModel.Description)
            }
            if (items.isNotEmpty()) {
                addAll(items)
            }
        }
        setItems(newItems)
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
                oldItems[oldPosition] == newItems[newPosition]

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
                oldItems[oldPosition] == newItems[newPosition]
        }).dispatchUpdatesTo(this)
    }

    /**
     * The relay is returned as an `Observable`, so callers can subscribe but cannot push into it.
     */
    fun observeClicks(): Observable<FavoriteItemModel.CityItem> = clicksRelay

    private companion object {

        class TitleDelegate : BaseAdapterDelegate<FavoriteItemModel.Title, FavoriteTitleItemView>() {
            /**
             * Title and city rows are matched by type check.
             */
            override fun isForViewType(item: Any?): Boolean = item is FavoriteItemModel.Title

            override fun createView(parent: ViewGroup): FavoriteTitleItemView =
                FavoriteTitleItemView.create(parent)
        }

        class DescriptionDelegate : BaseAdapterDelegate<FavoriteItemModel.Description, FavoriteDescriptionItemView>() {
            /**
             * Description and loading are matched by reference, so only that single instance
             * selects these delegates.
             */
            override fun isForViewType(item: Any?): Boolean = item === FavoriteItemModel.Description

            override fun createView(parent: ViewGroup): FavoriteDescriptionItemView =
                FavoriteDescriptionItemView.create(parent)
        }

        class LoadingDelegate : BaseAdapterDelegate<FavoriteItemModel.Loading, FavoriteProgressItemView>() {
            override fun isForViewType(item: Any?): Boolean = item === FavoriteItemModel.Loading

            override fun createView(parent: ViewGroup): FavoriteProgressItemView =
                FavoriteProgressItemView.create(parent)
        }

        /**
         * This is the only delegate that receives the click relay.
         */
        class ItemDelegate(
            clickRelay: PublishRelay<FavoriteItemModel.CityItem>
        ) : BaseAdapterDelegate<FavoriteItemModel.CityItem, FavoriteCityItemView>(
            clickRelay
        ) {
            override fun isForViewType(item: Any?): Boolean = item is FavoriteItemModel.CityItem

            override fun createView(parent: ViewGroup): FavoriteCityItemView =
                FavoriteCityItemView.create(parent)
        }
    }
}
