/*
 * Pairs a calendar day's base state with its optional price so that one model drives a day cell.
 */
package ru.cyvatix.screen.pricecalendar.calendar.day

import com.ixdelia.ui.calendar.model.BaseCalendarDayModel
import com.ixdelia.ui.calendar.model.DayItem
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

data class DayPriceItem(
    val dayInfo: DayItem,
    val priceInfo: PriceInfo?
) : BaseCalendarDayModel
