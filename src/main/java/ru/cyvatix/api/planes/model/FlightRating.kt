package ru.cyvatix.api.planes.model

import com.google.gson.annotations.SerializedName

/**
 * Punctuality of one leg of a flight.
 */
data class FlightRating(
    @SerializedName("departure_airport_fs_code") val departureAirportFsCode: String?,
    @SerializedName("arrival_airport_fs_code") val arrivalAirportFsCode: String?,
    @SerializedName("ontime_percent") val ontimePercent: Int?,
    @SerializedName("delay_mean") val delayMean: Int?,
    @SerializedName("all_ontime_stars") val allOntimeStars: Float?
)
