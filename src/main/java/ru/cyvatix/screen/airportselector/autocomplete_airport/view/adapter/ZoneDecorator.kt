/*
 * Separates neighbouring place rows in the airport picker list with a filled bar. getItemOffsets
 * reserves dividerHeight pixels under each row that needsDivider accepts. onDraw paints into that
 * gap for each visible child that passes the same test, so the bar sits in the reserved space and
 * never overlaps the next row. A row qualifies only when both it and the row at the next adapter
 * position carry the place tag.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R

/**
 * Draws a thin divider between two neighbouring place rows (rows tagged "ZONE_ITEM_ID" under
 * R.id.airport_picker_item_type), starting leftMargin pixels from the left; headers and other
 * rows get none.
 */
class ZoneDecorator(
    context: Context,
    @ColorRes dividerColorRes: Int,
    private val leftMargin: Float,
    private val dividerHeight: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The color is resolved once, from the context given at construction, and every bar is painted
     * with it.
     */
    private val paint = Paint().apply { color = ContextCompat.getColor(context, dividerColorRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (needsDivider(view, parent)) dividerHeight else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!needsDivider(child, parent)) continue
            // The bar starts at the child's bottom edge, which is where getItemOffsets added the
            // extra space.
            val top = child.bottom.toFloat()
            canvas.drawRect(parent.paddingLeft + leftMargin, top, (parent.width - parent.paddingRight).toFloat(), top + dividerHeight, paint)
        }
    }

    private fun needsDivider(view: View, parent: RecyclerView): Boolean {
        if (!isZoneItem(view)) return false
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        // A next row that has no view holder at hand yields no divider, even when it would be a
        // place row.
        val next = parent.findViewHolderForAdapterPosition(position + 1)?.itemView ?: return false
        return isZoneItem(next)
    }

    private fun isZoneItem(view: View) = view.getTag(R.id.airport_picker_item_type) == ZONE_ITEM_ID

    private companion object {
        const val ZONE_ITEM_ID = "ZONE_ITEM_ID"
    }
}
