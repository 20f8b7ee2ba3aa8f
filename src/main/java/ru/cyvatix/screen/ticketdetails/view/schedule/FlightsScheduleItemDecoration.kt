/*
 * Draws a vertical divider along the left edge of each visible card except the first. It leaves
 * out the dividers on both sides of the card at the adapter's selectedPosition.
 */
package ru.cyvatix.screen.ticketdetails.view.schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R

class FlightsScheduleItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable = requireNotNull(context.getDrawable(R.drawable.bg_divider_vertical))

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Draws nothing unless the list uses FlightsScheduleAdapter, since it needs
        // selectedPosition.
        val adapter = parent.adapter as? FlightsScheduleAdapter ?: return

        // Starts at 1 because the first visible child has no card to its left to separate.
        for (childIndex in 1 until parent.childCount) {
            val view = parent.getChildAt(childIndex)
            // A divider at position p sits between p-1 and p, so it is skipped when p equals the
            // selected position or p-1 does. For example, with position 2 selected, positions 2
            // and 3 get no divider. With -1 selected, every child from index 1 on gets one.
            val viewPosition = parent.getChildAdapterPosition(view)
            // No divider next to the selected item
            if (viewPosition - 1 > adapter.selectedPosition ||
                viewPosition < adapter.selectedPosition
            ) {
                divider.setBounds(
                    view.left,
                    view.top,
                    view.left + divider.intrinsicWidth,
                    view.bottom
                )
                divider.draw(c)
            }
        }
    }
}
