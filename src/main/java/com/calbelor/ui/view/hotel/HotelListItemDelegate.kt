/*
 * Binds hotel list items by adding one payload to those the adapter passes in. The payload holds
 * whether the item is selected, its saved photo page and whether it should show the swipe hint.
 * Callers set the public selection, hint and page fields, and each bind reads them. When a view is
 * created, the parent's width decides whether it is the compact or the wide item view.
 */
package com.calbelor.ui.view.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import cyvatix.common.ui.util.getSize

import com.calbelor.ui.view.hotel.item.HotelListItemView
import com.calbelor.ui.view.hotel.item.HotelListItemWideView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

open class HotelListItemDelegate(
    private val uiActions: PublishRelay<Any>
) : BaseAdapterDelegate<HotelListItemViewModel, HotelListItemDelegate.HotelListCardView>() {

    var selectedHotelId: Int? = null

    var showSwipeAnimationHint = false
    var swipeAnimationHintItemPosition = -1

    /**
     * withDefault makes getValue return page 0 for hotels with no saved position; get would still
     * return null.
     */
    val savedPhotoPositions = mutableMapOf<Int, Int>().withDefault { 0 }

    override fun onBindViewHolder(
        item: HotelListItemViewModel, viewHolder: SimpleViewHolder<in HotelListItemViewModel, out HotelListCardView>,
        payloads: List<Any>
    ) {
        val updatedPayloads = payloads.toMutableList()
        val hotelId = item.hotel.hotel.id
        // A null selectedHotelId leaves every item unselected.
        val selected = selectedHotelId?.equals(hotelId) ?: false

        // Only the item at swipeAnimationHintItemPosition gets the hint, and only while the flag
        // is on.
        val showSwipeAnimationHint = showSwipeAnimationHint && viewHolder.adapterPosition == swipeAnimationHintItemPosition
        val pagePosition = savedPhotoPositions.getValue(item.hotel.hotel.id)

        updatedPayloads += HotelListItemViewPayload(selected, pagePosition, showSwipeAnimationHint)
        viewHolder.bindTo(item, updatedPayloads)
    }

    override fun isForViewType(item: Any) = item is HotelListItemViewModel

    override fun createView(parent: ViewGroup): HotelListCardView {
        val maxCardWidth = parent.width

        val minWideItemWidth = parent.getSize(R.dimen.hl_hotel_item_min_wide_width)

        // For example, a 300px parent with a 400px minimum gets the compact view. A parent not yet
        // laid out has width 0 and also gets it.
        val view = if (maxCardWidth < minWideItemWidth) {
            HotelListItemView.create(parent, uiActions, null)
        } else {
            HotelListItemWideView.create(parent, uiActions)
        }
        return view as HotelListCardView
    }

    /**
     * Base type the delegate binds, and the type each created view is cast to.
     */
    abstract class HotelListCardView(
        context: Context,
        attrs: AttributeSet? = null
    ) : FrameLayout(context, attrs),
        ItemView<HotelListItemViewModel>
}
