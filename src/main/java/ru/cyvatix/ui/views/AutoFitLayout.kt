/*
 * Lays out children in horizontally centred rows that wrap to a new row once the next child plus
 * spacing would pass the available width. onMeasure measures every child and counts how many fit,
 * stopping early only under an exact height. It stores that count and the content height in
 * fields, and onLayout reads them, so it relies on a measure pass first. onLayout places the rows,
 * centres the whole block vertically, and can then remove children that did not fit and report how
 * many were removed to the listener.
 */
package ru.cyvatix.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ru.cyvatix.base.R

class AutoFitLayout(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    /**
     * Horizontal and vertical gap between neighbouring children, in pixels.
     */
    private var viewSpacing: Int = 0
    /**
     * Extra inset applied on every side, on top of the padding.
     */
    private var offset: Int = 0
    private var dropExcessViews: Boolean = false
    /**
     * Measured height including padding and both offsets, used by onLayout for vertical centring.
     */
    private var contentTotalHeight: Int = 0
    /**
     * Number of leading children that fit; onLayout positions only these.
     */
    private var visibleChildCount: Int = 0

    var listener: AutoFitLayoutCallbacks? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AutoFitLayout, 0, 0)

        try {
            viewSpacing = typedArray.getDimensionPixelSize(R.styleable.AutoFitLayout_spacing, 0)
            offset = typedArray.getDimensionPixelSize(R.styleable.AutoFitLayout_offset, 0)
            dropExcessViews = typedArray.getBoolean(R.styleable.AutoFitLayout_drop_excess_views, false)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: width 300, no padding or offset, spacing 10, children 100 wide: the first opens
        // a row, the second gives 100+10+100=210 and stays, and the third gives 320>300 and wraps.
        val widthWithoutPadding = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight - offset * 2
        val heightMax = MeasureSpec.getSize(heightMeasureSpec)
        // Starts with padding and both offsets so the stored total already includes them.
        var totalHeight = paddingTop + paddingBottom + offset * 2
        val isHeightExact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        var widthLeft = 0
        visibleChildCount = 0

        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children are measured against the parent's full specs, not the width left in the
            // row.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            if (i == 0 || childWidth + viewSpacing + widthLeft > widthWithoutPadding) {
                widthLeft = childWidth
                // A row's height comes from the child that opens it; spacing is added before every
                // row except the first.
                val nextHeight = child.measuredHeight + totalHeight + if (i > 0) viewSpacing else 0
                // Only an EXACTLY height limits the rows; any other mode lets the rows keep
                // growing.
                if (isHeightExact && nextHeight > heightMax) {
                    break
                }

                totalHeight = nextHeight
            } else {
                widthLeft += childWidth + viewSpacing
            }
            // Counted after the break check, so a child whose row would overflow the exact height
            // is left out.
            visibleChildCount++
        }

        contentTotalHeight = totalHeight

        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                if (isHeightExact) MeasureSpec.getSize(heightMeasureSpec) else totalHeight
        )
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val measuredWidthWithoutPadding = r - l - paddingLeft - paddingRight - offset * 2
        val height = b - t
        // Example: layout height 500 and content 300 give a 100 px shift down; taller content is
        // not shifted.
        val verticalOffset = if (contentTotalHeight < height) (height - contentTotalHeight) / 2 else 0
        var currentViewsWidthWithPaddings = 0
        var currentTop = paddingTop + offset + verticalOffset
        val viewsInLine = ArrayList<View>()

        for (i in 0 until visibleChildCount) {
            val child = getChildAt(i)
            val childWidth = child.measuredWidth

            // When the first child alone is wider than the row, this flushes an empty list, which
            // places nothing.
            if (currentViewsWidthWithPaddings + viewSpacing + childWidth > measuredWidthWithoutPadding) {
                val lineLeftPadding = calculateViewsLineStart(viewsInLine, measuredWidthWithoutPadding)
                setLayoutToViews(viewsInLine, lineLeftPadding + paddingLeft + offset, currentTop)
                currentViewsWidthWithPaddings = childWidth
                // Row height is taken from the child that opened the previous row, as in onMeasure.
                if (viewsInLine.isNotEmpty()) currentTop += viewSpacing + viewsInLine[0].measuredHeight
                viewsInLine.clear()
            } else {
                // The first child adds no spacing, matching the width sum in
                // calculateViewsLineStart.
                currentViewsWidthWithPaddings += childWidth + if (i > 0) viewSpacing else 0
            }
            viewsInLine.add(child)
        }

        // The last row is never flushed inside the loop, so it is placed here.
        val lineLeftPadding = calculateViewsLineStart(viewsInLine, measuredWidthWithoutPadding)
        setLayoutToViews(viewsInLine, lineLeftPadding + paddingLeft + offset, currentTop)
        viewsInLine.clear()

        if (dropExcessViews && visibleChildCount < childCount) {
            val removedCount = childCount - visibleChildCount
            // Removes from the end downward so the indices still to be removed stay valid.
            for (i in childCount - 1 downTo visibleChildCount) {
                removeViewAt(i)
            }
            // Receives the number of children just removed.
            listener?.onViewsExcessViewsRemoved(removedCount)
        }
    }

    /**
     * Returns the left inset that centres a row: example, width 300 and children 100+10+100 give
     * (300-210)/2=45; a row wider than the width gives a negative value.
     */
    private fun calculateViewsLineStart(viewsInLine: List<View>, measuredWidthWithoutPadding: Int): Int {
        var viewsLineWidth = 0

        for (i in 0 until viewsInLine.size) {
            viewsLineWidth += viewsInLine[i].measuredWidth + (if (i > 0) viewSpacing else 0)
        }

        return (measuredWidthWithoutPadding - viewsLineWidth) / 2
    }

    private fun setLayoutToViews(viewsInLine: List<View>, lineLeftPadding: Int, currentTop: Int) {
        var start = lineLeftPadding

        for (child in viewsInLine) {
            child.layout(start, currentTop, start + child.measuredWidth, currentTop + child.measuredHeight)
            // Advances by the child width plus spacing so children in a row sit viewSpacing apart.
            start += child.measuredWidth + viewSpacing
        }
    }

    interface AutoFitLayoutCallbacks {
        fun onViewsExcessViewsRemoved(newViewsCount: Int)
    }
}
