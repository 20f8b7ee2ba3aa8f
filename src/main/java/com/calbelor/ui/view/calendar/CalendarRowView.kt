/*
 * Lays out its children as one row of seven equal cells with fixed gaps between them. Header rows
 * use a fixed header height, and other rows make their cells square. Each child added gets a click
 * listener that passes the child's tag, which must be a MonthCellDescriptor, to cellClickListener.
 * The listener is read at click time, so it can be set after the children are added.
 */
package com.calbelor.ui.view.calendar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.core.R

open class CalendarRowView constructor(
  context: Context,
  attrs: AttributeSet?
) : ViewGroup(context, attrs) {

  private val spaceSize: Int = resources.getDimensionPixelSize(R.dimen.hl_calendar_cell_spacing)
  private val headerHeight: Int = resources.getDimensionPixelSize(R.dimen.hl_calendar_days_of_week_height)
  protected var isHeaderRow: Boolean = false
  var cellClickListener: ((MonthCellDescriptor) -> Unit)? = null

  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    child.setOnClickListener { v ->
      cellClickListener?.invoke(v.tag as MonthCellDescriptor)
    }
    super.addView(child, index, params)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val containerWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
    // Seven day columns separated by six gaps
    val cellSize = (containerWidth - spaceSize * 6) / 7
    val cellHeightSpec: Int
    if (isHeaderRow) {
      cellHeightSpec = headerHeight
    } else {
      // Day cells are as tall as they are wide.
      cellHeightSpec = cellSize
    }
    for (i in 0 until childCount) {
      getChildAt(i).measure(
        MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY),
        cellHeightSpec
      )
    }
    setMeasuredDimension(
      containerWidth + paddingLeft + paddingRight,
      cellHeightSpec + paddingTop + paddingBottom
    )
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val containerWidth = r - l - paddingLeft - paddingRight
    val cellSize = (containerWidth - spaceSize * 6) / 7
    // The row's full height is used, so each cell spans from paddingTop to the row height minus
    // paddingBottom.
    val cellHeight = b - t
    for (i in 0 until childCount) {
      val childView = getChildAt(i)
      // Cell i starts i times (cellSize + spaceSize) past the padding, so an eighth child would
      // land beyond the seven columns.
      val cellLeft = paddingLeft + (cellSize + spaceSize) * i
      childView.layout(
        cellLeft,
        paddingTop,
        cellLeft + cellSize,
        cellHeight - paddingBottom
      )
    }
  }

  fun setCellBackground(resource: Int) {
    for (i in 0 until childCount) {
      getChildAt(i).setBackgroundResource(resource)
    }
  }

  fun setCellTextColor(stateList: ColorStateList) {
    for (i in 0 until childCount) {
      (getChildAt(i) as TextView).setTextColor(stateList)
    }
  }
}
