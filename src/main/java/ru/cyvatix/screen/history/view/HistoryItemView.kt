/*
 * Fills one history row from a HistoryViewModelItem: route, dates, travel class, passengers, price
 * and an accessibility description. setData is the only entry point and calls each setter in turn.
 * Each setter looks up its child view by id, so the row layout must contain those ids. Complex
 * trips join the first and last place or date with an ellipsis and other trips with a dash,
 * through the shared delimiter helper. Outdated items get disabled route and date text and a
 * hidden price.
 */
package ru.cyvatix.screen.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.screen.history.model.HistoryViewModelItem
import ru.cyvatix.ui.views.PassengersView
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.talkback.TalkBackDescriptionUtil

class HistoryItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun setData(historyItem: HistoryViewModelItem) {
        setDirections(historyItem)
        setDates(historyItem)
        setTripClass(historyItem.tripClass)
        findViewById<PassengersView>(R.id.passengers).setData(historyItem.passengers)
        setPrice(historyItem)
        fadeView(historyItem.isOutdated)
        contentDescription = TalkBackDescriptionUtil.History.historyItem(context, historyItem)
    }

    private fun setPrice(historyItem: HistoryViewModelItem) {
        // A price of zero is shown as a dash rather than as a formatted amount.
        if (historyItem.price != 0L) {
            findViewById<TextView>(R.id.priceTextView).text =
                resources.getString(
                    R.string.label_price_from,
                    PriceUtil.formatPriceWithCurrency(historyItem.price, historyItem.passengers)
                )
        } else {
            findViewById<TextView>(R.id.priceTextView).text = resources.getString(R.string.symbol_dash)
        }
    }

    private fun setDates(historyItem: HistoryViewModelItem) {
        val dates = historyItem.dates
        val formattedDate = buildString {
            append(formatDate(dates.first()))
            // One date is shown alone; with two or more, only the first and last are used, so
            // three dates on a complex trip show as first … last.
            if (dates.size >= 2) {
                append(getDelimiter(historyItem.isComplex))
                append(formatDate(dates.last()))
            }
        }
        findViewById<TextView>(R.id.dates).text = formattedDate
    }

    private fun setTripClass(tripClass: String) {

        // Only the code C, in any letter case, shows the business-class label; any other value
        // hides the view.
        if ("C".equals(tripClass, ignoreCase = true)) {
            findViewById<TextView>(R.id.tripClassView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tripClassView).text = resources.getString(R.string.label_trip_class_business)
        } else {
            findViewById<TextView>(R.id.tripClassView).visibility = View.GONE
        }
    }

    @Suppress("SameParameterValue")
    private fun formatDate(date: String): String {
        // Input dates are read as year-month-day strings and shown as the day and the full month
        // name.
        val dateFormatFrom = "yyyy-MM-dd"
        val dateFormatTo = "dd MMMM"
        return DateUtils.convertDateFromTo(date, dateFormatFrom, dateFormatTo)
    }

    private fun setDirections(historyItem: HistoryViewModelItem) {
        val places = historyItem.places
        // With a single place, first and last are the same element, so that place appears on both
        // sides of the delimiter.
        val text = "${places.first()}${getDelimiter(historyItem.isComplex)}${places.last()}"
        findViewById<TextView>(R.id.directions).text = text
    }

    private fun getDelimiter(isComplex: Boolean): String {
        return " " + resources.getString(
            if (isComplex) R.string.symbol_ellipsis_dots else R.string.symbol_dash
        ) + " "
    }

    private fun fadeView(isOutdated: Boolean) {
        // setData calls this after setPrice, so for outdated items hiding the price overrides the
        // text just set.
        if (isOutdated) {
            findViewById<TextView>(R.id.directions).isEnabled = false
            findViewById<TextView>(R.id.dates).isEnabled = false
            findViewById<TextView>(R.id.priceTextView).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.directions).isEnabled = true
            findViewById<TextView>(R.id.dates).isEnabled = true
            findViewById<TextView>(R.id.priceTextView).visibility = View.VISIBLE
        }
    }

}
