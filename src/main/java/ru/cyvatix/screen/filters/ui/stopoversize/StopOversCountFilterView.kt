/*
 * Range-bar filter row for stop-over counts. It forwards the presenter's listener to the bar and
 * switches to a single thumb each time it is attached to a window.
 */
package ru.cyvatix.screen.filters.ui.stopoversize

import android.content.Context
import android.util.AttributeSet
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
import com.ixdelia.ui.rangeseekbar.adapter.TextDotAdapter
import ru.cyvatix.screen.filters.ui.common.RangeBarFilterView

class StopOversCountFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RangeBarFilterView(context, attrs) {

    fun setListener(listener: RangeSeekBar.OnRangeSeekBarChangeListener) {
        setOnRangeChangedListener(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setSingleThumb(true)
    }

    fun setBoundaryRange(start: Int, end: Int) {
        // Builds one labelled dot per whole number with both ends included. For example, 0..2
        // gives dots 0, 1 and 2, and a start above the end gives an empty list.
        val labels = (start..end)
            .map { TextDotAdapter.Dot(it.toFloat(), it.toString()) }

        setDotAdapter(TextDotAdapter(context, labels))
    }
}
