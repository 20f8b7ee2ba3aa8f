/*
 * Draws a thin horizontal line along the bottom of each visible RecyclerView row, except the row
 * at the adapter's last position. The line starts a margin in from the row's left edge and runs to
 * its right edge. Its color and thickness are resolved from resources once, when the decoration is
 * built; onDrawOver then walks the attached children on every draw pass.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.cyvatix.base.R

class LeftMarginDividerItemDecoration(
    context: Context,
    private val marginLeft: Int = context.resources.getDimensionPixelSize(R.dimen.guides_standard_margin),
    @ColorRes private val dividerColor: Int = R.color.divider
) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerHeight = context.resources.getDimensionPixelSize(R.dimen.divider_height)

    init {
        dividerPaint.color = ContextCompat.getColor(context, dividerColor)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lastItemPosition = (parent.adapter as RecyclerView.Adapter<*>).itemCount - 1
        if (parent.getChildAdapterPosition(view) == lastItemPosition) return
    }

    /**
     * Runs after the children are drawn, so the line is painted on top of row content.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDivider(c, parent)
    }

    private fun drawDivider(c: Canvas, parent: RecyclerView) {
        val lastItemPosition = (parent.adapter as RecyclerView.Adapter<*>).itemCount - 1
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)
            // The final adapter item gets no line, so the list ends without a trailing divider.
            if (parent.getChildAdapterPosition(child) == lastItemPosition) continue

            val dividerBottom = child.bottom.toFloat()
            val left = child.left.toFloat() + marginLeft
            val right = child.right.toFloat()

            // The rectangle lies inside the row's own bounds: with bottom 200 and a divider height
            // of 2 px it spans y 198 to 200, and with left 0 and a margin of 16 it starts at x 16.
            c.drawRect(left, dividerBottom - dividerHeight, right, dividerBottom, dividerPaint)
        }
    }
}
