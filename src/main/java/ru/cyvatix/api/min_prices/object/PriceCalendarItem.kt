package ru.cyvatix.api.min_prices.`object`

import com.google.gson.annotations.SerializedName

/**
 * One cached price of a direction for a depart (and return) date. tripClass is 0 for economy, 1
 * otherwise; value is the price per passenger in the unified currency.
 */
data class PriceCalendarItem(
    @SerializedName("direct_flight") val directFlight: Boolean = false,
    @SerializedName("depart_date") val departDate: String,
    @SerializedName("destination") val destination: String,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("flight_duration") val flightDuration: Int = 0,
    @SerializedName("origin") val origin: String,
    @SerializedName("return_date") val returnDate: String?,
    @SerializedName("return_transfers") val returnTransfers: Boolean = false,
    @SerializedName("trip_class") val tripClass: Int = 0,
    @SerializedName("value") val value: Long,
    @SerializedName("transfers") val transfers: Int = 0,
    @SerializedName("number_of_changes") val numberOfChanges: Int = transfers
)
