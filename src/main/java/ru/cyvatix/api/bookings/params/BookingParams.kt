/*
 * Booking request body for Gson: clickId and tripClass go out as click_id and trip_class, the
 * other fields keep their own names, and segments and ticket reuse BookingApiModel types.
 */
package ru.cyvatix.api.bookings.params

import com.google.gson.annotations.SerializedName
import ru.cyvatix.api.bookings.entity.BookingApiModel

data class BookingParams(@SerializedName("click_id") val clickId: String,
                         @SerializedName("trip_class") val tripClass: String,
                         val adults: Int,
                         val children: Int,
                         val infants: Int,
                         val segments: List<BookingApiModel.Segment>,
                         val ticket: BookingApiModel.Ticket)
