/*
 * Stacks its child rows vertically at full width, measures each visible row at the fixed
 * cellHeight and takes the sum as its own height. The measure result is cached by width, and
 * giving oldNumRows a different value clears that cache so the next pass measures again. Every
 * child must be a CalendarRowView, because the styling methods cast to it.
 */
package com.calbelor.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat

class CalendarGridView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : ViewGroup(context, attrs) {

  /**
   * A different row count resets the cached width, so onMeasure does not reuse a height computed
   * for the old number of rows.
   */
  var oldNumRows = 0
    set(numRows) {
      if (field != numRows) {
        oldWidthMeasureSize = 0
      }
      field = numRows
    }

  var cellHeight: Int = 0

  fun setDayBackground(res: Int) {
    for (i in 0 until childCount) {
      (getChildAt(i) as CalendarRowView).setCellBackground(res)
    }
  }

  fun setDayTextColor(res: Int) {
    for (i in 0 until childCount) {
      // The colour list is resolved again for each row, and rows are skipped when it resolves to
      // null.
      val stateList = ContextCompat.getColorStateList(context, res)
      if (stateList != null) {
        (getChildAt(i) as CalendarRowView).setCellTextColor(stateList)
      }
    }
  }

  private var oldWidthMeasureSize = 0

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    // Skip re-measuring the rows when the width hasn't changed; the previous dimensions are reused.
    if (oldWidthMeasureSize == width) {
      setMeasuredDimension(measuredWidth, measuredHeight)
      return
    }
    oldWidthMeasureSize = width
    // Each row gets the full width and splits it into columns itself.
    val cellSize = width
    val lpWidth = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY)
    val lpHeight = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
    var height = 0
    val count = childCount
    for (i in 0 until count) {
      val child = getChildAt(i)
      // Rows that are not visible add no height; for example, five visible rows of 40px give
      // 200px.
      if (child.visibility == View.VISIBLE) {
        measureChild(child, lpWidth, lpHeight)
        height += child.measuredHeight
      }
    }
    setMeasuredDimension(width, height)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    val viewWidth = right - left
    val lpWidth = viewWidth
    val count = childCount
    // Every child is placed, including non-visible ones, using the measuredHeight from the last
    // measure pass.
    var cellTop = 0
    for (i in 0 until count) {
      val child = getChildAt(i)
      val childHeight = child.measuredHeight
      child.layout(0, cellTop, lpWidth, cellTop + childHeight)
      cellTop += childHeight
    }
  }
}
