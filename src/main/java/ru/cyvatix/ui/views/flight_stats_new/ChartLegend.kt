package ru.cyvatix.ui.views.flight_stats_new

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes

/**
 * The legend under a HorizontalChartView: one label per chart part, each hidden until the chart
 * has drawn its part and calls showLabel for it.
 */
class ChartLegend @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun removeAllLabels() {
        removeAllViews()
    }

    fun inflateLabel(@LayoutRes layoutResId: Int): View =
        LayoutInflater.from(context).inflate(layoutResId, this, false)

    fun addLabelView(labelView: View) {
        // Alpha 0 keeps the label's space in the layout, so the legend does not shift when labels
        // fade in.
        labelView.alpha = 0f
        addView(labelView)
    }

    fun showLabel(index: Int) {
        // index is the order in which labels were added. An index without a label is ignored, and
        // a label already shown stays fully visible.
        getChildAt(index)?.animate()?.alpha(1f)?.setDuration(LABEL_FADE_IN_DURATION)?.start()
    }

    private companion object {
        const val LABEL_FADE_IN_DURATION = 150L
    }
}
