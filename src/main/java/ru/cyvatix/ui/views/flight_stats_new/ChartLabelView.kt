package ru.cyvatix.ui.views.flight_stats_new

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import ru.cyvatix.base.R

/**
 * One legend entry: a dot in the chart part's colour, the part's title and an optional subtitle
 * (view_chart_label).
 */
class ChartLabelView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setData(@ColorInt color: Int, title: String, subtitle: String?) {
        // view_chart_label's content must already be in this view; each lookup fails with a
        // NullPointerException if an id is missing.
        findViewById<View>(R.id.chartLabelColor)!!.setBackgroundColor(color)
        findViewById<TextView>(R.id.chartLabelTitle)!!.text = title
        findViewById<TextView>(R.id.chartLabelSubtitle)!!.apply {
            text = subtitle
            // An empty subtitle hides the line, just as null does.
            isVisible = !subtitle.isNullOrEmpty()
        }
    }
}
