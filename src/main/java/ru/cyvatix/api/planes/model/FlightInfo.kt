package ru.cyvatix.api.planes.model

import com.google.gson.annotations.SerializedName

/**
 * Cabin features of a flight in the requested trip class.
 */
data class FlightInfo(
    @SerializedName("seat") val seat: Seat?,
    @SerializedName("amenities") val amenities: Amenities?
)
