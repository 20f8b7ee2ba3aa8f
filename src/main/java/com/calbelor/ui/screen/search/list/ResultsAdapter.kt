/*
 * Feeds a RecyclerView with a mixed list of hotel rows, placeholder rows and title and filter
 * rows, each type drawn by its own registered delegate. Actions from the hotel and closable
 * distance delegates go into one relay that callers read through observeUiActions, which also
 * records each hotel's swiped photo page. The selected hotel, the swipe hint flag and the saved
 * photo pages are state held on the hotel delegate. Each method here changes that state and then
 * notifies only the rows it affects.
 */
package com.calbelor.ui.screen.search.list

import android.animation.ValueAnimator

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.search.list.card.ResultsItemDelegates
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.hotel.stub.HotelListPlaceholderItemDelegate
import com.calbelor.ui.view.hotel.stub.HotelListPlaceholderItemViewModel
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class ResultsAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * Output channel handed to the hotel and closable distance delegates; its events reach only
     * subscribers of observeUiActions.
     */
    private val uiActions = PublishRelay.create<Any>()

    /**
     * One animator is started at construction and loops without end, going from 0 to 1 over 1.5
     * seconds, and is shared by the placeholder and price delegates so they all read the same
     * running value.
     */
    private val shimmerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        duration = 1500L
        start()
    }

    private val hotelListItemDelegate = HotelListItemDelegate(uiActions)

    init {
        delegatesManager.addDelegate(hotelListItemDelegate)
        delegatesManager.addDelegate(HotelListPlaceholderItemDelegate(shimmerAnimator))
        delegatesManager.addDelegate(ResultsItemDelegates.GroupTitle())
        delegatesManager.addDelegate(ResultsItemDelegates.RatingFilter())
        delegatesManager.addDelegate(ResultsItemDelegates.DistanceFilter())
        delegatesManager.addDelegate(ResultsItemDelegates.PriceFilter(shimmerAnimator))
        delegatesManager.addDelegate(ResultsItemDelegates.PriceFilterPlaceholder(shimmerAnimator))
        delegatesManager.addDelegate(ResultsItemDelegates.ClosableDistanceFilter(uiActions))
        delegatesManager.addDelegate(ResultsItemDelegates.AdjustFilters())
        delegatesManager.addDelegate(ResultsItemDelegates.ToughFilters())
        // Stable ids let RecyclerView match rows by getItemId across notifyDataSetChanged, so
        // every item type needs a distinct id.
        setHasStableIds(true)
    }

    fun observeUiActions(): Observable<Any> {
        return uiActions.doOnNext {
            if (it is HotelListItemViewAction.PhotoSwiped) {
                handlePhotoSwiped(it)
            }
        }
    }

    /**
     * Keyed by hotel id, so the saved page follows the hotel even if its row moves.
     */
    private fun handlePhotoSwiped(action: HotelListItemViewAction.PhotoSwiped) {
        hotelListItemDelegate.savedPhotoPositions[action.model.hotel.hotel.id] = action.page
    }

    fun bindTo(data: List<Any>, showSwipeAnimationHint: Boolean) {
        // Copies data into a new list, so later changes to the caller's list don't alter the
        // adapter's items.
        items = data.toMutableList()
        hotelListItemDelegate.showSwipeAnimationHint = showSwipeAnimationHint
        // The hint is tied to the first hotel row: with a title at 0 and hotels from 1 this gives
        // 1, and it gives -1 when the list has no hotel.
        hotelListItemDelegate.swipeAnimationHintItemPosition = data.indexOfFirst { obj ->
            obj is HotelListItemViewModel
        }
        notifyDataSetChanged()
    }

    fun selectHotel(hotelId: Int) {
        // A hotel id missing from the items clears any current selection instead of leaving it.
        val index = indexOf(hotelId)
        if (index == null) {
            clearSelection()
        } else {
            // Looked up before selectedHotelId is overwritten, so the old row can be rebound
            // without its highlight; reselecting the same hotel notifies that row twice.
            val previousIndex = hotelListItemDelegate.selectedHotelId?.let(::indexOf)
            hotelListItemDelegate.selectedHotelId = hotelId
            if (previousIndex != null) {
                notifyItemChanged(previousIndex)
            }
            notifyItemChanged(index)
        }
    }

    fun clearSelection() {
        hotelListItemDelegate.selectedHotelId?.let { hotelId ->
            hotelListItemDelegate.selectedHotelId = null
            indexOf(hotelId)?.let { index ->
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Linear scan where only hotel rows can match, and a miss gives null rather than -1.
     */
    private fun indexOf(hotelId: Int): Int? {
        return items
            .indexOfFirst { item -> item is HotelListItemViewModel && item.hotel.hotel.id == hotelId }
            .takeIf { index -> index != -1 }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemId(position: Int) =
        when (val item = items[position]) {
            is HotelListItemViewModel -> item.hotel.hotel.id.toLong()
            is ResultsItemModel.GroupTitle -> item.title.hashCode().toLong()
            // Fixed ids above the Int range for the single-instance rows, so they never match a hotel
            // id. Each value must stay distinct. Placeholder rows get one id per position.
            ResultsItemModel.RatingFilter -> Int.MAX_VALUE + 1L
            ResultsItemModel.DistanceFilter -> Int.MAX_VALUE + 2L
            ResultsItemModel.PriceFilter -> Int.MAX_VALUE + 3L
            ResultsItemModel.ClosableDistanceFilter -> Int.MAX_VALUE + 4L
            ResultsItemModel.AdjustFilters -> Int.MAX_VALUE + 5L
            ResultsItemModel.ToughFilters -> Int.MAX_VALUE + 6L
            ResultsItemModel.PriceFilterPlaceholder -> Int.MAX_VALUE + 7L
            HotelListPlaceholderItemViewModel -> Int.MAX_VALUE + 8L + position
            else -> throw IllegalArgumentException("Unsupported model type: ${item::class.java.simpleName}")
        }

    /**
     * Turns the hint off and rebinds only the row position recorded by the last bindTo.
     */
    fun disableSwipeAnimation() {
        hotelListItemDelegate.showSwipeAnimationHint = false
        notifyItemChanged(hotelListItemDelegate.swipeAnimationHintItemPosition)
    }
}
