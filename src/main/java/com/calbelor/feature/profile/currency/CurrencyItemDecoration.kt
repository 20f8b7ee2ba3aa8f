/*
 * Adds spacing and horizontal dividers beneath the rows of a RecyclerView whose adapter must be a
 * CurrencyAdapter, because both passes cast to it. getItemOffsets reserves space below each row
 * and onDraw paints into that space. Both use the same rules: the last row gets nothing, the last
 * highlighted row gets a plain section gap, and every other row gets a divider.
 */
package com.calbelor.feature.profile.currency

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.feature.profile.R

class CurrencyItemDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val horizontalDivider: Drawable =
        checkNotNull(ContextCompat.getDrawable(context, R.drawable.hl_horizontal_divider))
    /**
     * The reserved row offset equals the drawable's height, so each divider exactly fills the
     * space it is drawn into.
     */
    private val dividerHeight: Int = horizontalDivider.intrinsicHeight
    private val sectionOffset: Int = context.resources.getDimensionPixelOffset(R.dimen.hl_currency_offset)
    private var dividerPaddingLeft: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter as CurrencyAdapter
        val lastHighlightPosition = adapter.getHighlightsCount() - 1
        val lastPosition = adapter.itemCount - 1
        val position = parent.getChildAdapterPosition(view)
        // Example with 3 highlights and 10 items: lastHighlightPosition is 2 and lastPosition is
        // 9, so row 2 gets sectionOffset below it, row 9 gets none, and the rest get
        // dividerHeight. The lastPosition branch is checked first, so when every row is
        // highlighted the final row still gets no offset.
        when (position) {
            lastPosition -> Unit
            // The indexed set expands to outRect.set(0, 0, 0, value), which leaves only a bottom
            // offset.
            lastHighlightPosition -> outRect[0, 0, 0] = sectionOffset
            else -> outRect[0, 0, 0] = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawDivider(c, parent)
    }

    private fun drawDivider(canvas: Canvas, parent: RecyclerView) {
        val adapter = parent.adapter as CurrencyAdapter
        val lastHighlightPosition = adapter.getHighlightsCount() - 1
        val lastPosition = adapter.itemCount - 1

        val left = parent.paddingLeft + dividerPaddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // These rows get no divider, matching the offsets, so the section gap stays empty.
            if (position == lastHighlightPosition || position == lastPosition) {
                continue
            }
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // Adding translationY keeps the divider attached to a row while it animates.
            val top = child.bottom + layoutParams.bottomMargin + Math.round(ViewCompat.getTranslationY(child))
            val bottom = top + horizontalDivider.intrinsicHeight
            // Fills the inset between the parent's left padding and the divider start with white,
            // so that strip is not left transparent.
            canvas.drawRect(
                parent.paddingLeft.toFloat(),
                top.toFloat(),
                left.toFloat(),
                bottom.toFloat(),
                Paint().apply { color = Color.WHITE }
            )
            horizontalDivider.setBounds(left, top, right, bottom)
            horizontalDivider.draw(canvas)
        }
    }
}
