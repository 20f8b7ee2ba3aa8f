/*
 * Renders a calendar month header from an inflated layout with the month name, a year field and a
 * choose control. The factory sets the listener when it creates the view. Each call to bind
 * rewrites both texts and replaces the click handler, so a recycled view reports only the month it
 * was bound to last.
 */
package ru.cyvatix.screen.pricecalendar.calendar.month

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.ixdelia.ui.calendar.model.MonthHeaderItem
import com.ixdelia.ui.calendar.view.MonthHeaderView
import com.ixdelia.utils.kotlin.getDisplayName

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

import ru.cyvatix.base.R

class ClickableMonthHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MonthHeaderView {

    var listener: Listener? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_selectable_month_header, this, true)
    }

    override fun bind(model: MonthHeaderItem) {
        findViewById<TextView>(R.id.tvMonthTitle).text = model.yearMonth.month.getDisplayName().capitalize()
        // For example, a header for a month of next year shows that year, while a month in the
        // current year leaves the field empty.
        findViewById<TextView>(R.id.tvMonthYear).text = if (LocalDate.now().year != model.yearMonth.year) {
            model.yearMonth.year.toString()
        } else {
            ""
        }

        // The listener is read at click time, so with a null listener the click does nothing.
        findViewById<TextView>(R.id.tvMonthChoose).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                listener?.onMonthSelect(model.yearMonth)
            }
        })
    }

    interface Listener {
        fun onMonthSelect(month: YearMonth)
    }
}
