/*
 * Turns a map of daily prices into a year of bar chart columns starting today. Column heights are
 * scaled against a reference built from the positive prices, and a column is flagged when its
 * price is the lowest seen in its calendar month. Days without a price become zero-height columns.
 */
package ru.cyvatix.screen.pricechart.chart

import cyvatix.common.ui.widget.barchart.BarchartView
import com.ixdelia.utils.kotlin.time
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

class PriceChartColumnMapper {
    fun map(priceMap: Map<LocalDate, Float>): List<BarchartView.Column> {
        val minPrice = priceMap.values.filter { it > 0 }.min() ?: 0f
        // The reference is the mean of positive prices plus the minimum: for 100, 200 and 300 it
        // is 200 + 100 = 300, so 150 maps to 0.5 and anything at 300 or above is capped at 1.
        val averagePrice = priceMap.values.filter { it > 0 }.average().toFloat() + minPrice
        val minMonthPrices: MutableMap<YearMonth, Float> = mutableMapOf()
        // The per-month minimum is taken over every entry in the map, including non-positive
        // prices.
        for ((date, price) in priceMap) {
            val minPrice = minMonthPrices[date.query(YearMonth.FROM)] ?: Float.MAX_VALUE
            if (price < minPrice) minMonthPrices[date.query(YearMonth.FROM)] = price
        }
        var date = LocalDate.now()
        return (0 until DEFAULT_ITEMS_COUNT).map {
            val price = priceMap[date] ?: 0f
            val minMonthPrice = minMonthPrices[date.query(YearMonth.FROM)] ?: 0f
            val column = BarchartView.Column(
                date.format(DateTimeFormatter.ISO_DATE),
                price.div(averagePrice).coerceAtMost(1f),
                toColumnLabel(date),
                price > 0f && price <= minMonthPrice
            )
            date = date.plusDays(1)
            column
        }
    }

    private fun toColumnLabel(date: LocalDate): String {
        val day = date.dayOfMonth
        // The "EE" pattern gives the short weekday name in the device locale.
        val dateString = SimpleDateFormat("EE", Locale.getDefault()).format(date.time)
        val isWeekend =
            date.dayOfWeek == DayOfWeek.SATURDAY || date.dayOfWeek == DayOfWeek.SUNDAY
        // Weekends get the weekday name on a second line; other days show only the day of the
        // month.
        return if (isWeekend) {
            "$day\n$dateString"
        } else {
            day.toString()
        }
    }

    private companion object {
        private const val DEFAULT_ITEMS_COUNT = 365
    }
}
