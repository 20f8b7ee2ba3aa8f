/*
 * Centers list content on wide screens: when the RecyclerView is wider than the wide-screen
 * content width, every item gets equal side insets, except items implementing
 * HorizontalRecyclerViewSegment, which receive the inset and apply it themselves.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R

class HotelScreenOffsetDecoration(res: Resources) : RecyclerView.ItemDecoration() {

    private val maxContentWidth = res.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, recyclerView, state)
        if (recyclerView.width > maxContentWidth) {
            // For example, a 1200 px list with an 800 px limit gives 200 px on each side.
            val offset = (recyclerView.width - maxContentWidth) / 2
            if (view is HorizontalRecyclerViewSegment) {
                view.setHorizontalOffsets(offset)
            } else {
                outRect.left = offset
                outRect.right = offset
            }
        }
    }

    interface HorizontalRecyclerViewSegment {
        fun setHorizontalOffsets(offsets: Int)
    }
}
