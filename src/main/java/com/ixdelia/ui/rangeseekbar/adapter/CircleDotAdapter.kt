/*
 * Draws each list item as a filled circle whose radius comes from a dimension resource. The circle
 * uses the theme's primary color when selected and light gray otherwise. Layout returns a square
 * box centered on the given point. Drawing takes its center from that box but its radius from
 * dotRadius.
 */
package com.ixdelia.ui.rangeseekbar.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import com.ixdelia.ui.rangeseekbar.R

open class CircleDotAdapter(context: Context, dots: List<Dot>) : DotListAdapter<CircleDotAdapter.Dot>(dots) {
    /**
     * Integer division rounds down: a 13px dimension gives radius 6.
     */
    var dotRadius = context.resources.getDimensionPixelSize(R.dimen.rangebar_dot_circle_size) / 2
    var dotColorDefault = 0xFFCCCCCC.toInt()
    var dotColorAccent = TypedValue().also { context.theme.resolveAttribute(android.R.attr.colorPrimary, it, true) }.data

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Returns the dot's full height, twice the radius: a 12px dimension gives 12.
     */
    override fun getItemMaxHeight(): Int {
        return dotRadius * 2
    }

    /**
     * A box of side 2 * dotRadius centered on (x, y): radius 6 at (50, 20) gives Rect(44, 14, 56,
     * 26).
     */
    override fun onLayoutItem(index: Int, x: Int, y: Int): Rect {
        return Rect(
                x - dotRadius, y - dotRadius,
                x + dotRadius, y + dotRadius
        )
    }

    override fun onDrawItem(index: Int, canvas: Canvas, rect: Rect, isSelected: Boolean) {
        paint.color = if (isSelected) dotColorAccent else dotColorDefault
        canvas.drawCircle(rect.centerX().toFloat(), rect.centerY().toFloat(), dotRadius.toFloat(), paint)
    }

    data class Dot(override val rangeValue: Float) : DotListAdapter.Dot

}
