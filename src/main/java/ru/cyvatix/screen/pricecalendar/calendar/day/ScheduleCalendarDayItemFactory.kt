/*
 * Builds the same day cells as the price calendar, but dateAvailabilityProvider decides whether
 * each date is enabled. Its answer replaces the enabled flag that the default factory computed.
 */
package ru.cyvatix.screen.pricecalendar.calendar.day

import android.content.Context
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.factory.CalendarDayItemFactory
import com.ixdelia.ui.calendar.factory.DefaultCalendarDayItemFactory
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

class ScheduleCalendarDayItemFactory(
    private val priceInfoProvider: (date: LocalDate) -> PriceInfo?,
    private val dateAvailabilityProvider: (date: LocalDate) -> Boolean
) : CalendarDayItemFactory<DayPriceView, DayPriceItem> {

    private val defaultFactory = DefaultCalendarDayItemFactory()


    override fun createView(context: Context): DayPriceView = DayPriceView(context)

    override fun createModel(
        date: LocalDate,
        month: Month,
        calendarSettings: CalendarSettings,
        indexInWeek: Int
    ): DayPriceItem {
        val defaultDayInfo = defaultFactory.createModel(date, month, calendarSettings, indexInWeek)
        // Only isEnabled is replaced. A date the provider rejects becomes unclickable and shows no
        // price, while an accepted date is enabled even if the default factory disabled it.
        val dayInfo = defaultDayInfo.copy(isEnabled = dateAvailabilityProvider.invoke(defaultDayInfo.date))

        return DayPriceItem(dayInfo, priceInfoProvider.invoke(date))
    }
}
