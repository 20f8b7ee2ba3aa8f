/*
 * Shows a one-line summary of search params (destination, dates, guests) and picks the most
 * detailed wording that fits the view's width. bindTo posts the work to the view's queue. If the
 * view has no width yet, it waits for afterMeasured to complete before filling, and that
 * subscription is disposed on detach. fillSearchForm builds the candidate strings from the name,
 * date-range and guest formatters. checkIfFits measures each one against the width minus
 * horizontal padding. The last candidate cuts the destination name one character at a time.
 */
package com.calbelor.ui.screen.searchform.nested

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils as AndroidDateUtils
import android.text.format.DateUtils.FORMAT_ABBREV_MONTH
import android.text.format.DateUtils.FORMAT_NO_YEAR
import android.text.format.DateUtils.FORMAT_NUMERIC_DATE
import android.text.format.DateUtils.FORMAT_SHOW_DATE
import android.text.format.DateUtils.FORMAT_SHOW_YEAR
import android.text.format.DateUtils.FORMAT_UTC
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.calbelor.core.R
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.SearchParamsFactory
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationData.City
import com.calbelor.sdk.model.params.DestinationData.Hotel
import com.calbelor.sdk.model.params.DestinationData.MapPoint
import com.calbelor.sdk.model.params.DestinationData.Poi
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.desiredWidth
import com.ixdelia.utils.kotlin.DateUtils
import com.ixdelia.utils.kotlin.timeUTC

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import org.threeten.bp.LocalDate

import timber.log.Timber

class SearchFormAppBarView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Set only when bindTo finds the width still zero; it is disposed and cleared when the view
     * leaves the window.
     */
    private var globalLayoutsDisposable: Disposable? = null
    /**
     * Placed between the destination, dates and guests parts; an empty separator is used when the
     * styled attribute is absent.
     */
    private val textSeparator: String

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SearchFormAppBarView, 0, 0)
        textSeparator =
            array.getString(R.styleable.SearchFormAppBarView_searchFormAppBarView_textSeparator)
                ?: ""
        // The TypedArray is recycled only after the separator has been copied out of it.
        array.recycle()
        // In the layout editor, default params are bound so the preview shows sample text.
        if (isInEditMode) {
            bindTo(SearchParamsFactory.createDefaultSearchFormData(context.resources))
        }
    }

    /**
     * The return value is post's result, meaning whether the runnable was queued, not whether any
     * text was set; the filling always runs later on the view's thread.
     */
    fun bindTo(model: SearchParams): Boolean {
        return post {
            // A zero width means the view is not measured yet. Fitting against it would leave a
            // negative available width, reject every variant and set the text to null.
            if (width == 0) {
                globalLayoutsDisposable = afterMeasured()
                        .subscribeBy(
                                onError = Timber::w,
                                onComplete = { fillSearchForm(model) }
                        )
            } else {
                fillSearchForm(model)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Disposing stops a pending wait from filling a detached view.
        globalLayoutsDisposable?.dispose()
        globalLayoutsDisposable = null
        super.onDetachedFromWindow()
    }

    // Variants go from the most to the least detailed; the first one that fits is shown.
    private fun fillSearchForm(model: SearchParams) {
        val variants = with(model) {
            val destination = name(destinationData)
            listOf(
                    createStateString(destination, longString(calendarData), longString(guestsData)),
                    createStateString(destination, mediumString(calendarData), longString(guestsData)),
                    createStateString(destination, shortString(calendarData), longString(guestsData)),
                    createStateString(destination, mediumString(calendarData), ""),
                    createStateString(destination, shortString(calendarData), ""),
                    createShortStateString(width, model)
            )
        }
        // The text becomes null when no variant fits. The truncated variant is checked again here
        // after createShortStateString has already measured it.
        text = variants.firstOrNull { checkIfFits(it, width) }
    }

    private fun checkIfFits(spannable: Spannable, width: Int): Boolean {
        // A string exactly as wide as the available space is rejected.
        return availableWidth(width) > spannable.desiredWidth(paint)
    }

    /**
     * For example, a width of 300 with padding of 16 on each side leaves 268.
     */
    private fun availableWidth(width: Int): Int = width - paddingStart - paddingEnd

    private fun createStateString(destination: String, dates: String, guests: String): Spannable {
        val components = mutableListOf(destination, dates)
        // Guests are left out when the string is empty, so no trailing separator is added.
        if (guests.isNotEmpty()) {
            components.add(guests)
        }
        return SpannableString(components.joinToString(textSeparator))
    }

    private fun createShortStateString(width: Int, model: SearchParams): Spannable {
        val destination = name(model.destinationData)
        val dates = shortString(model.calendarData)
        // Prefixes are tried from one character shorter than the full name down to one character.
        // For "Barcelona" that is "Barcelon…", then "Barcelo…", down to "B…". A one-character name
        // skips the loop.
        for (t in destination.length - 1 downTo 1) {
            val short = destination.substring(0, t)
            val result = createStateString("$short…", dates, "")
            // Same strict test as checkIfFits, written the other way round.
            if (result.desiredWidth(paint) < availableWidth(width)) return result
        }
        // Returned when not even a one-letter prefix with its ellipsis fits.
        return SpannableString("")
    }

    private fun longString(calendarData: CalendarData): String {
        // between selects the plural form and is also the number printed inside the parentheses.
        val between = DateUtils.daysBetween(calendarData.checkIn, calendarData.checkOut)
        return AndroidDateUtils.formatDateRange(
                context,
                calendarData.checkIn.timeUTC,
                calendarData.checkOut.plusDays(1).timeUTC,
                longFormat(calendarData.checkIn, calendarData.checkOut)
        ) + " (" + context.resources.getQuantityString(R.plurals.hl_nights, between, between) + ")"
    }

    /**
     * Same as longString except the month name is abbreviated.
     */
    private fun mediumString(calendarData: CalendarData): String {
        val between = DateUtils.daysBetween(calendarData.checkIn, calendarData.checkOut)
        return AndroidDateUtils.formatDateRange(
                context,
                calendarData.checkIn.timeUTC,
                calendarData.checkOut.plusDays(1).timeUTC,
                mediumFormat(calendarData.checkIn, calendarData.checkOut)
        ) + " (" + context.resources.getQuantityString(R.plurals.hl_nights, between, between) + ")"
    }

    /**
     * The most compact form: numeric dates and no nights count.
     */
    private fun shortString(calendarData: CalendarData): String {
        return AndroidDateUtils.formatDateRange(
                context,
                calendarData.checkIn.timeUTC,
                calendarData.checkOut.plusDays(1).timeUTC,
                shortFormat(calendarData.checkIn, calendarData.checkOut)
        )
    }

    /**
     * Kids are counted by list size. For example, 2 adults and 1 kid give 3 for both the plural
     * choice and the number shown.
     */
    private fun longString(guestsData: GuestsData): String {
        with(guestsData) {
            return context.resources.getQuantityString(
                    R.plurals.hl_guests_count, adults + kids.size, adults + kids.size
            )
        }
    }

    /**
     * The when has no else branch, so each DestinationData subtype needs its own branch here.
     */
    private fun name(destinationData: DestinationData): String {
        return when (destinationData) {
            is City -> name(destinationData)
            is Hotel -> name(destinationData)
            is Poi -> name(destinationData)
            is MapPoint -> name(destinationData)
        }
    }

    private fun name(city: City) = city.city.name

    private fun name(hotel: Hotel) = hotel.hotel.name

    /**
     * Only USER_LOCATION and MAP_POINT give a label. Any other type throws inside the posted
     * runnable.
     */
    private fun name(mapPoint: MapPoint) = when (mapPoint.type) {
        DestinationType.USER_LOCATION -> context.getString(R.string.hl_destination_by_location)
        DestinationType.MAP_POINT -> context.getString(R.string.hl_search_type_name_location)
        else -> throw IllegalArgumentException("invalid map type ${mapPoint.type}")
    }

    private fun name(poi: Poi) = poi.poiData.name

    private companion object {
        // Dates go in as UTC midnights, the check-out as the next day's (a range's end at midnight is exclusive).
        const val DATE_FLAGS_LONG = FORMAT_SHOW_DATE or FORMAT_UTC
        /**
         * Adds abbreviated month names to the long flags.
         */
        const val DATE_FLAGS_MEDIUM = DATE_FLAGS_LONG or FORMAT_ABBREV_MONTH
        /**
         * Numeric dates that never include the year.
         */
        const val DATE_FLAGS_SHORT = DATE_FLAGS_LONG or FORMAT_NUMERIC_DATE or FORMAT_NO_YEAR

        /**
         * The year is shown only when the stay crosses a year, for example 30 Dec to 2 Jan. The
         * year check uses checkOut itself, not the extra day passed to the formatter.
         */
        fun longFormat(checkIn: LocalDate, checkOut: LocalDate) =
                if (checkIn.year == checkOut.year) DATE_FLAGS_LONG or FORMAT_NO_YEAR else DATE_FLAGS_LONG or FORMAT_SHOW_YEAR

        fun mediumFormat(checkIn: LocalDate, checkOut: LocalDate) =
                if (checkIn.year == checkOut.year) DATE_FLAGS_MEDIUM or FORMAT_NO_YEAR else DATE_FLAGS_MEDIUM or FORMAT_SHOW_YEAR

        // Numeric short dates never show the year.
        fun shortFormat(checkIn: LocalDate, checkOut: LocalDate) =
                if (checkIn.year == checkOut.year) DATE_FLAGS_SHORT or FORMAT_NO_YEAR else DATE_FLAGS_SHORT
    }
}
