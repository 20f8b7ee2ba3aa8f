/*
 * Draws the theme's list divider under every item of a vertical list, the last one included.
 * getItemOffsets leaves a gap as tall as the divider under each item, and onDraw paints the
 * divider into that gap across the list's inner width, less both spacings.
 */
package com.ixdelia.ui.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The theme's list divider (android:listDivider) between the items of a vertical list, kept
 * [spacingStart] and [spacingEnd] pixels away from the list's left and right edges.
 */
class CustomizeDividerItemDecoration(
    context: Context,
    private val spacingStart: Int = 0,
    private val spacingEnd: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Read once when the decoration is built. The typed array is recycled once the drawable is
     * taken out, and the divider stays null when the theme sets none.
     */
    private val divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        val drawable = getDrawable(0)
        recycle()
        drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val left = parent.paddingLeft + spacingStart
        val right = parent.width - parent.paddingRight - spacingEnd
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider with an item that is being animated. For
            // example, a bottom of 200 with translationY 10.4 gives 210.
            val bottom = bounds.bottom + Math.round(child.translationY)
            divider.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
            divider.draw(canvas)
        }
    }
}
