/*
 * Builds day cells for the price calendar. createView returns a DayPriceView, and createModel
 * keeps the day model from DefaultCalendarDayItemFactory unchanged. It then attaches whatever
 * price priceInfoProvider returns for that date.
 */
package ru.cyvatix.screen.pricecalendar.calendar.day

import android.content.Context
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.factory.CalendarDayItemFactory
import com.ixdelia.ui.calendar.factory.DefaultCalendarDayItemFactory
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

class PriceCalendarDayItemFactory(
    private val priceInfoProvider: (date: LocalDate) -> PriceInfo?
) : CalendarDayItemFactory<DayPriceView, DayPriceItem> {

    private val defaultFactory = DefaultCalendarDayItemFactory()


    override fun createView(context: Context): DayPriceView = DayPriceView(context)

    override fun createModel(
        date: LocalDate,
        month: Month,
        calendarSettings: CalendarSettings,
        indexInWeek: Int
    ): DayPriceItem {
        val dayInfo = defaultFactory.createModel(date, month, calendarSettings, indexInWeek)

        // The provider runs once for each model created; a null result means the cell shows no
        // price.
        return DayPriceItem(dayInfo, priceInfoProvider.invoke(date))
    }
}
