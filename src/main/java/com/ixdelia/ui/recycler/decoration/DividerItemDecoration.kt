package com.ixdelia.ui.recycler.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] between neighbouring items (none after the last) of a list laid out in
 * [orientation] (RecyclerView.VERTICAL or HORIZONTAL). Dividers of a vertical list are inset by
 * [sideOffset] on the left and right, those of a horizontal list at the top and bottom.
 */
open class DividerItemDecoration(
    private val orientation: Int,
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {

    /**
     * Inset of each divider from the sides of the list, in pixels.
     */
    open fun sideOffset(parent: RecyclerView): Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // The last item and views without a position get no space. With no adapter, itemCount is 0
        // and every view gets zero offsets.
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == RecyclerView.VERTICAL) {
            // Space is reserved below the item in a vertical list and to its right in a horizontal
            // one.
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter nothing is drawn.
        val itemCount = parent.adapter?.itemCount ?: return
        // Read once per draw pass, so an override may depend on the parent's current size.
        val offset = sideOffset(parent)
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Same test as in getItemOffsets, so a divider is drawn only where space was reserved.
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == RecyclerView.VERTICAL) {
                // Translation is added so the divider follows an animating item.
                val bottom = bounds.bottom + Math.round(child.translationY)
                divider.setBounds(parent.paddingLeft + offset, bottom - divider.intrinsicHeight, parent.width - parent.paddingRight - offset, bottom)
            } else {
                val right = bounds.right + Math.round(child.translationX)
                divider.setBounds(right - divider.intrinsicWidth, parent.paddingTop + offset, right, parent.height - parent.paddingBottom - offset)
            }
            divider.draw(canvas)
        }
    }
}
