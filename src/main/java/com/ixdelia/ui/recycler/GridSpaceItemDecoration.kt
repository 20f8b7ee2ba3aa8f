/*
 * Offsets are worked out per item from its span index, span size and row group, so they rely on
 * the manager's span lookup matching the layout in use.
 */
package com.ixdelia.ui.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid: [horizontalSpace] pixels at the grid's left and right edges, [space] pixels
 * between columns and between rows (and above the first row). Cells spanning several columns are
 * taken into account through the manager's span lookup.
 */
class GridSpaceItemDecoration(
    private val layoutManager: GridLayoutManager,
    private val horizontalSpace: Int,
    private val space: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val spanIndex = lookup.getSpanIndex(position, spanCount)
        val spanSize = lookup.getSpanSize(position)
        val groupIndex = lookup.getSpanGroupIndex(position, spanCount)

        // Each column gets the same share of the gaps, so all cells keep the same width.
        outRect.left = if (spanIndex == 0) horizontalSpace else horizontalSpace + (space - 2 * horizontalSpace) * spanIndex / spanCount
        // endIndex is one past the last column the cell covers; a cell reaching the last column
        // gets the edge space on its right.
        val endIndex = spanIndex + spanSize
        // With 3 columns, horizontalSpace 16 and space 8, lefts come out 16, 8, 0 and rights 0, 8,
        // 16. Every cell gives up 16 pixels, and neighbours add up to an 8-pixel gap.
        outRect.right = if (endIndex >= spanCount) horizontalSpace else space - horizontalSpace - (space - 2 * horizontalSpace) * endIndex / spanCount
        // Only the first row gets a top offset; each row's bottom offset then spaces it from the
        // next.
        outRect.top = if (groupIndex == 0) space else 0
        outRect.bottom = space
    }
}
