/*
 * Turns a server booking into the local database model. Ids and fields pass straight through, and
 * only the booking time string is parsed into a Date.
 */
package ru.cyvatix.api.bookings.converters

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.cyvatix.api.bookings.entity.BookingApiModel
import ru.cyvatix.db.bookings.BookingDbModel

import timber.log.Timber

object BookingConverter {

    /**
     * Z expects a numeric offset such as +0300 after the seconds, and the T is matched literally.
     */
    private const val BOOKED_AT_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

    /**
     * The server id falls back to the click id; an unparsable booking date falls back to now.
     */
    @JvmStatic
    fun formApiToDbModel(booking: BookingApiModel): BookingDbModel =
        BookingDbModel(
            booking.id ?: booking.clickId,
            parseDate(booking.bookedAt),
            booking.tripClass,
            booking.adults,
            booking.children,
            booking.infants,
            booking.segments,
            booking.ticket
        )

    private fun parseDate(date: String): Date =
        try {
            // A new formatter is built on each call because SimpleDateFormat keeps mutable state.
            // Locale.US makes the result independent of the device locale.
            SimpleDateFormat(BOOKED_AT_FORMAT, Locale.US).parse(date) ?: Date()
        } catch (e: ParseException) {
            Timber.w(e)
            // With this fallback the booking still converts, but it is stored as booked at
            // conversion time.
            Date()
        }
}
