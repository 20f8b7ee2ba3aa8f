package com.calbelor.ui.view.hotel

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the hotel cards of a list: a gap above every card, and the same gap below the last one.
 */
class HotelListItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelSize(R.dimen.hl_hotel_list_item_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position, so it gets no gap.
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }
        // state.itemCount counts the items of this layout pass. A single card gets the gap both
        // above and below.
        val isLast = position == state.itemCount - 1
        outRect.set(0, spacing, 0, if (isLast) spacing else 0)
    }
}
