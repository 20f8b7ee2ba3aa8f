/*
 * A RecyclerView that paints divider bars along its top and bottom edges while content is cut off
 * there. onScrolled decides which bars apply, and onDraw paints them over the list.
 */
package com.calbelor.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class DialogRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val dividerPaint = Paint()
    private val dividerHeight: Int

    private var drawTopDivider = false
    private var drawBottomDivider = false

    init {
        val array = context.obtainStyledAttributes(attrs, com.calbelor.core.R.styleable.DialogRecyclerView)
        dividerPaint.color = array.getColor(com.calbelor.core.R.styleable.DialogRecyclerView_dividerColor, 0)
        // Without attributes, the color 0 is fully transparent and the height is 4 px.
        dividerHeight = array.getDimensionPixelSize(com.calbelor.core.R.styleable.DialogRecyclerView_dividerHeight, 4)
        array.recycle()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // With no children the flags keep their previous values.
        if (childCount > 0) {
            val topDividerTop = scrollY + paddingTop
            val topChild = getChildAt(0)
            // The first child's top lies above the padded top edge when content is hidden above.
            // For example, with scrollY 0, paddingTop 8 and a child top of 2, 8 > 2 draws the
            // divider.
            drawTopDivider = topDividerTop > topChild.top

            val bottomDividerTop = scrollY + height - paddingBottom
            val bottomChild = getChildAt(childCount - 1)
            // The same test mirrored at the bottom, using the last laid-out child's bottom against
            // the padded bottom edge.
            drawBottomDivider = bottomDividerTop < bottomChild.bottom
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawTopDivider) {
            // The bars are drawn in view coordinates after the children, so they overlay content
            // at the very edges, ignoring padding.
            canvas.drawRect(0f, 0f, width.toFloat(), dividerHeight.toFloat(), dividerPaint)
        }
        if (drawBottomDivider) {
            canvas.drawRect(
                0f, height.toFloat() - dividerHeight, width.toFloat(), height.toFloat(),
                dividerPaint
            )
        }
    }
}
