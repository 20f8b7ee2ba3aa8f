/*
 * Fills the views of a subscription list item from its data. It dims items that are no longer
 * actual and builds a dates-and-passengers line, either from explicit year-month-day dates or from
 * a flexible subscription's months and trip duration. It also switches between a formatted price,
 * a placeholder text and a price-change view. The functions keep no state: each writes only to the
 * views passed in and reads strings from those views' resources.
 */
package ru.cyvatix.screen.subscriptionsall.view.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible

import java.text.SimpleDateFormat
import java.util.Locale

import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptions.view.PriceDiffTextView
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil

object SubscriptionsViewUtils {

    fun setupActuality(contentViews: List<View>, isActual: Boolean) {
        // Only alpha is changed: non-actual content is drawn at half opacity, and nothing else
        // about the views is touched.
        contentViews.forEach { it.alpha = if (isActual) 1f else 0.5f }
    }

    fun setupDates(
        datesTextView: TextView,
        dates: List<String>,
        passengersCount: Int,
        flexibleDays: Int = 0
    ) {
        // With no dates nothing is assigned, so the view keeps whatever text it showed before.
        if (dates.isEmpty()) return
        val resources = datesTextView.resources
        val startDate = formatDateString(dates.first())
        // A positive flexibleDays adds a suffix after the dates, for example 3 gives " (±3 " plus
        // the day plural and ")". Zero or a negative value adds nothing.
        val flexibleRange = if (flexibleDays > 0) {
            " (±$flexibleDays ${resources.getQuantityString(R.plurals.days, flexibleDays)})"
        } else {
            ""
        }
        // A single date shows only the start. Otherwise the first and last entries are joined by
        // an en dash, and any entries in between are ignored.
        val date = if (dates.count() == 1) {
            startDate
        } else {
            "$startDate – ${formatDateString(dates.last())}"
        }
        // passengersCount both picks the plural form and is passed as the second format argument,
        // after the combined date text.
        datesTextView.text = resources.getQuantityString(
            R.plurals.favorites_dates_and_passengers,
            passengersCount,
            "$date$flexibleRange",
            passengersCount
        )
    }

    private fun formatDateString(rawDate: String): String {
        // Converts a year-month-day string to day plus abbreviated month, then strips any dots the
        // abbreviated month name carries.
        return DateUtils.convertDateFromTo(rawDate, "yyyy-MM-dd", "d MMM").replace(".", "")
    }

    fun setupDatesFlex(datesTextView: TextView, flexibleSubscription: FlexibleSubscriptionDatabaseModel) {
        val resources = datesTextView.resources
        val datesString = StringBuilder()

        // Months are stored as one string separated by ", ". A null or empty string gives an empty
        // list, which falls through to the anytime text.
        val months = flexibleSubscription.months?.takeIf { it.isNotEmpty() }?.split(", ") ?: emptyList()
        when {
            months.isNotEmpty() -> {
                // Stored names are parsed as English full month names. They are printed with the
                // standalone "LLLL" pattern in the device locale and then capitalized.
                val monthFormat = SimpleDateFormat("MMMM", Locale.US)
                val outFormat = SimpleDateFormat("LLLL", Locale.getDefault())
                // Up to five months are listed by name, joined with the default ", " separator.
                // Six or more collapse into a count, for example 7 months uses the template with
                // 7.
                if (months.size < 6) {
                    datesString.append(
                        months.joinToString { DateUtils.convertDateFromTo(it, monthFormat, outFormat).capitalize() }
                    )
                } else {
                    datesString.append(
                        resources.getQuantityString(
                            R.plurals.n_months_template,
                            months.size,
                            months.size
                        )
                    )
                }
            }
            else -> datesString.append(resources.getString(R.string.anytime))
        }

        val minDuration = flexibleSubscription.durationMin
        val maxDuration = flexibleSubscription.durationMax
        // Duration is shown only for round trips that have both bounds. maxDuration picks the
        // plural form, and min and max fill the range.
        if (!flexibleSubscription.isOneWay && minDuration != null && maxDuration != null) {
            if (datesString.isNotEmpty()) {
                datesString.append(" ${resources.getString(R.string.symbol_big_dot)} ")
            }
            datesString.append(resources.getQuantityString(R.plurals.days_range, maxDuration, minDuration, maxDuration))
        }
        // The passenger part is always fixed at one and is appended after a comma, even when no
        // duration was added.
        datesString.append(", ${resources.getQuantityString(R.plurals.label_passengers, 1, 1)}")

        datesTextView.text = datesString.toString()
    }

    fun setupPrice(
        priceTextView: AppCompatTextView,
        priceUnknownTextView: AppCompatTextView,
        priceDiffView: PriceDiffTextView,
        price: Long,
        priceDelta: Long,
        passengersCount: Int,
        progress: View,
        status: SubscriptionStatus
    ) {
        val context = priceTextView.context
        val isUpdating = status == SubscriptionStatus.Updating
        progress.isVisible = isUpdating
        // A price of 0 counts as no price. The two text views then toggle so that only one of them
        // is visible.
        val hasPrice = price != 0L
        if (hasPrice) {
            priceTextView.text = PriceUtil.formatPriceWithCurrency(price, passengersCount)
        } else {
            // While updating, the placeholder tells the user a price search is in progress;
            // otherwise it shows the unknown-price text.
            if (isUpdating) {
                priceUnknownTextView.text = context.getString(R.string.subscription_price_search)
            } else {
                priceUnknownTextView.text = context.getString(R.string.unknown_price)
            }
        }
        priceTextView.isVisible = hasPrice
        priceUnknownTextView.isVisible = !hasPrice
        // The difference is hidden while updating or when the delta is 0. setPriceDiff still runs,
        // so the view holds current content even while it is gone.
        priceDiffView.isGone = isUpdating || priceDelta == 0L
        priceDiffView.setPriceDiff(priceDelta, passengersCount)
    }
}
