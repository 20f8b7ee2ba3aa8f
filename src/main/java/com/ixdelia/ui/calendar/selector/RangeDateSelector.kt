/*
 * Keeps a start and an optional end date for a range pick. Each tap in onDateSelect moves the pair
 * between empty, start-only and complete, then pushes OnRangeSelected to the shared relay.
 * getDateState classifies any day against the pair for the day views.
 */
package com.ixdelia.ui.calendar.selector

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.calendar.CalendarViewAction
import com.ixdelia.ui.calendar.model.DateState
import com.ixdelia.utils.kotlin.isBetween
import org.threeten.bp.LocalDate

open class RangeDateSelector(
    protected val initialStartDate: LocalDate? = null,
    protected val initialEndDate: LocalDate? = null,
    override val externalActions: PublishRelay<CalendarViewAction>
) : CalendarDateSelector {

    protected var startDate: LocalDate? = initialStartDate
    /**
     * An initial end date is dropped when there is no start, so an end is never held without a
     * start.
     */
    protected var endDate: LocalDate? = if (startDate != null) initialEndDate else null

    override fun onDateSelect(date: LocalDate) {
        val startDate = startDate
        when {
            startDate == null -> this.startDate = date
            // A tap before a pending start replaces the start instead of forming a backwards
            // range: with start on the 10th, a tap on the 8th gives start 8th and end still null.
            endDate == null && date.isBefore(startDate) -> this.startDate = date
            endDate == null -> endDate = date
            else -> {
                // A tap while a range is complete starts a new range from the tapped day.
                this.startDate = date
                endDate = null
            }
        }

        this.startDate?.let { startDate ->
            externalActions.accept(CalendarViewAction.OnRangeSelected(startDate, endDate))

            if (startDate == LocalDate.now().minusDays(1)) {
                externalActions.accept(CalendarViewAction.OnYesterdaySelected)
            }
        }
    }

    override fun getDateState(date: LocalDate): DateState {
        val startDate = startDate ?: return DateState.DEFAULT
        val endDate = endDate

        // With only a start set, tapping the start day again makes end equal start, which shows as
        // SELECTED_BOTH.
        return if (date == startDate && date == endDate) {
            DateState.SELECTED_BOTH
        } else if (date == startDate && endDate == null) {
            DateState.SELECTED_SINGLE
        } else if (date == startDate) {
            DateState.SELECTED_START
        } else if (date == endDate) {
            DateState.SELECTED_END
        } else if (endDate != null && date.isBetween(startDate, endDate)) {
            DateState.RANGE_MIDDLE
        } else {
            DateState.DEFAULT
        }
    }

    override fun getSelectedDates(): Array<LocalDate> {
        return mutableListOf<LocalDate>().apply {
            startDate?.let { add(it) }
            endDate?.let { add(it) }
        }.toTypedArray()
    }
}
