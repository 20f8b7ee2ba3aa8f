/*
 * Draws each item's text label on a white rectangle padded around the measured text, coloring the
 * text by selection. onLayoutItem measures the text into the shared textBounds, and onDrawItem
 * centers the text using whatever textBounds holds from the most recent onLayoutItem call. Items
 * with blank text get an empty rect and draw nothing.
 */
package com.ixdelia.ui.rangeseekbar.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import com.ixdelia.ui.rangeseekbar.R

open class TextDotAdapter(context: Context, dots: List<Dot>) : DotListAdapter<TextDotAdapter.Dot>(dots) {
    var textSize = context.resources.getDimensionPixelSize(R.dimen.rangebar_dot_text_size)
    var textPadding = context.resources.getDimensionPixelSize(R.dimen.rangebar_dot_text_padding)

    var textColorDefault = 0xFFCCCCCC.toInt()
    var textColorAccent = TypedValue().also { context.theme.resolveAttribute(android.R.attr.colorPrimary, it, true) }.data

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()

    private val backgroundColor = 0xFFFFFFFF.toInt()

    /**
     * Reserves the text size plus padding above and below: size 14 with padding 4 gives 22.
     */
    override fun getItemMaxHeight(): Int {
        return textSize + textPadding * 2
    }

    override fun onLayoutItem(index: Int, x: Int, y: Int): Rect {
        val text = items[index].text
        if (text.isBlank()) return Rect()

        paint.textSize = textSize.toFloat()
        paint.getTextBounds(text, 0, text.length, textBounds)

        // Half-width and half-height use integer division: bounds of 31x10 with padding 4 at (100,
        // 50) give Rect(81, 41, 119, 59).
        return Rect(
                x - textBounds.width() / 2 - textPadding, y - textBounds.height() / 2 - textPadding,
                x + textBounds.width() / 2 + textPadding, y + textBounds.height() / 2 + textPadding
        )
    }

    override fun onDrawItem(index: Int, canvas: Canvas, rect: Rect, isSelected: Boolean) {
        val text = items[index].text
        if (text.isBlank()) return

        paint.color = backgroundColor
        canvas.drawRect(rect, paint)

        // drawText's y is the baseline and the bounds are measured relative to it, so subtracting
        // their exact center puts the glyphs' visual center on the rect's center.
        val textX = rect.centerX() - textBounds.exactCenterX()
        val textY = rect.centerY() - textBounds.exactCenterY()
        paint.color = if (isSelected) textColorAccent else textColorDefault
        canvas.drawText(text, textX, textY, paint)
    }

    /**
     * The label defaults to the value's toString, so 2.0f shows as "2.0".
     */
    data class Dot(override val rangeValue: Float, val text: String = rangeValue.toString()) : DotListAdapter.Dot
}
