/*
 * Month header row that inflates its layout into itself at construction. On bind it shows the
 * month's display name with its first letter capitalized, and the numeric year.
 */
package com.ixdelia.ui.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdelia.ui.R
import com.ixdelia.ui.calendar.model.MonthHeaderItem
import com.ixdelia.utils.kotlin.getDisplayName

/**
 * Always shows month and year.
 */
class DefaultMonthHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MonthHeaderView {

    /**
     * Attaches the inflated layout directly to this LinearLayout, so bind can find the text views
     * by id.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_calendar_month_header, this, true)
    }

    override fun bind(model: MonthHeaderItem) {
        checkNotNull(findViewById<TextView>(R.id.monthTextView)).text = model.yearMonth.month.getDisplayName()
            .capitalize()
        checkNotNull(findViewById<TextView>(R.id.yearTextView)).text = model.yearMonth.year.toString()
    }
}
