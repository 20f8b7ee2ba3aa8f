package com.calbelor.ui.screen.hotel.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Lays its items out in rows of equal-width cells, two per row unless told otherwise; a row that
 * is not full keeps its empty cells, so the columns stay aligned.
 */
class TwoColumnsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Cell count of the last row. It decides whether the next single add joins that row.
     */
    private var columnsInLastRow = DEFAULT_COLUMNS

    init {
        orientation = VERTICAL
    }

    /**
     * Appends one item, to the last row when it still has room, else to a new row.
     */
    fun add(view: View) {
        val lastRow = if (childCount > 0) getChildAt(childCount - 1) as? LinearLayout else null
        // Example: add(five views, 3) gives rows of 3 and 2 cells. The next add(view) joins the
        // second row as its third cell.
        val row = if (lastRow == null || lastRow.childCount >= columnsInLastRow) {
            newRow(DEFAULT_COLUMNS)
        } else {
            lastRow
        }
        row.addView(view, cellParams())
    }

    /**
     * Appends the items in new rows of [columns] cells each.
     */
    fun add(views: List<View>, columns: Int) {
        // columns must be positive, or chunked throws. The last chunk may be shorter and keeps its
        // empty cells.
        views.chunked(columns).forEach { rowViews ->
            val row = newRow(columns)
            rowViews.forEach { row.addView(it, cellParams()) }
        }
    }

    /**
     * Appends one item in a new row, taking [span] of the row's two cells.
     */
    fun add(view: View, span: Int) {
        val row = newRow(DEFAULT_COLUMNS)
        // The weight is out of 2, so span 1 takes half the row and span 2 all of it.
        row.addView(view, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, span.toFloat()))
        // The row is full with this one item, so the next single item starts a new row.
        columnsInLastRow = row.childCount
    }

    private fun newRow(columns: Int): LinearLayout {
        columnsInLastRow = columns
        val row = LinearLayout(context).apply {
            orientation = HORIZONTAL
            // Fixing the weight sum keeps cells at 1/columns of the width even when the row is not
            // full.
            weightSum = columns.toFloat()
        }
        addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return row
    }

    private fun cellParams() = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

    private companion object {
        const val DEFAULT_COLUMNS = 2
    }
}
