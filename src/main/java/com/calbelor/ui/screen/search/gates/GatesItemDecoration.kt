package com.calbelor.ui.screen.search.gates

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the rows of the gates list: a gap below every row, and side margins around the gate rows
 * (the header at position 0 spans the full width).
 */
class GatesItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    /**
     * 8 dp converted to pixels and truncated; at density 2.625 this gives 21 px.
     */
    private val spacing = (SPACING_DP * resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Rows being removed have no adapter position, so they keep zero offsets.
        if (position == RecyclerView.NO_POSITION) return
        outRect.bottom = spacing
        if (position > 0) {
            // Gate rows get 16 dp on each side, for example 42 px at density 2.625.
            outRect.left = spacing * 2
            outRect.right = spacing * 2
        }
    }

    private companion object {
        const val SPACING_DP = 8
    }
}
