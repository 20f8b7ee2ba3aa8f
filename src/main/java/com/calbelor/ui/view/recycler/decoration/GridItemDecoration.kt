package com.calbelor.ui.view.recycler.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Spaces the cells of a grid: each cell gets half of [offsetDp] on every side, so two neighbours
 * are [offsetDp] apart. Subclasses choose the positions that get the offset.
 */
open class GridItemDecoration(context: Context, offsetDp: Int) : RecyclerView.ItemDecoration() {

    /**
     * For example, 8dp at density 2.5 gives 10px per side, so neighbours are 20px apart. Outer
     * edges get only 10px.
     */
    private val halfOffset = (offsetDp * context.resources.displayMetrics.density / 2).roundToInt()

    /**
     * Positions that return false get no offset at all.
     */
    open fun shouldApplyOffset(position: Int): Boolean = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && shouldApplyOffset(position)) {
            outRect.set(halfOffset, halfOffset, halfOffset, halfOffset)
        } else {
            outRect.setEmpty()
        }
    }
}
