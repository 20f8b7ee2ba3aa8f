/*
 * Renders each MonthItem in a calendar RecyclerView as a header plus a stack of week rows. Each
 * ViewHolder builds its views once, at creation: six WeekView rows and one header view from the
 * header factory. Binding reuses those views: it hides every row and then shows and fills one row
 * per week of the item. After the views are filled, bind reports the shown month to the date
 * selector's external actions, so this happens on every bind.
 */
package com.ixdelia.ui.calendar.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.ui.R
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.CalendarViewAction
import com.ixdelia.ui.calendar.factory.CalendarDayItemFactory
import com.ixdelia.ui.calendar.factory.MonthHeaderItemFactory
import com.ixdelia.ui.calendar.model.CalendarViewItem
import com.ixdelia.ui.calendar.model.MonthItem
import com.ixdelia.ui.calendar.view.MonthHeaderView
import com.ixdelia.ui.calendar.view.WeekView

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_calendar_month.view.*

class MonthDelegate(
    private val calendarSettings: CalendarSettings,
    private val dayItemFactory: CalendarDayItemFactory<*, *>,
    private val monthHeaderItemFactory: MonthHeaderItemFactory<*>
) : AbsListItemAdapterDelegate<MonthItem, CalendarViewItem, MonthDelegate.ViewHolder>() {
    // Claims an entry only when it is a MonthItem; other CalendarViewItem types go to other
    // delegates.
    override fun isForViewType(item: CalendarViewItem,
                               items: MutableList<CalendarViewItem>,
                               position: Int): Boolean =
        item is MonthItem

    // The inflated view is not attached to the parent, because RecyclerView attaches item views
    // itself.
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_calendar_month, parent, false),
        calendarSettings,
        dayItemFactory,
        monthHeaderItemFactory
    )

    // Payloads are ignored, so every update rebinds the whole month.
    override fun onBindViewHolder(item: MonthItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    // Holds the six prebuilt week rows and the header; these views are reused across months as the
    // list scrolls.
    class ViewHolder(
        override val containerView: View,
        private val calendarSettings: CalendarSettings,
        private val dayItemFactory: CalendarDayItemFactory<*, *>,
        monthHeaderItemFactory: MonthHeaderItemFactory<*>
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            // A month spans at most six weeks; unused rows are hidden in bind
            repeat(6) {
                // Rows are children of weeksContainer in order, so child index matches the week
                // index used in bind.
                containerView.weeksContainer.addView(WeekView.create(containerView.weeksContainer, calendarSettings, dayItemFactory))
            }
            // The header is the first child of monthHeaderContainer, which bind reads back with
            // getChildAt(0).
            containerView.monthHeaderContainer.addView(monthHeaderItemFactory.createView(itemView.context) as View)
        }

        /**
         * The safe cast on the header means a header view that is not a MonthHeaderView is left
         * unbound.
         */
        fun bind(item: MonthItem) {
            (containerView.monthHeaderContainer.getChildAt(0) as? MonthHeaderView)?.bind(item.monthHeader)
            // Rows are hidden first because a recycled holder may still show rows from a longer
            // month; for example, a six-week month followed by a five-week one leaves the sixth
            // row hidden.
            containerView.weeksContainer.children.forEach { it.visibility = View.GONE }
            // Only six rows exist, so item.weeks must hold at most six entries.
            item.weeks.forEachIndexed { index, week ->
                (containerView.weeksContainer.getChildAt(index) as WeekView).apply {
                    visibility = View.VISIBLE
                    bind(week)
                }
            }

            // Rebinding the same month emits OnMonthShown again.
            calendarSettings.calendarDateSelector.externalActions.accept(CalendarViewAction.OnMonthShown(item.monthHeader.yearMonth))
        }
    }
}
