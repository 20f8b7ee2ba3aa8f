/*
 * The flightStats answer: one punctuality rating per flight leg, or null.
 */
package ru.cyvatix.api.planes.model.response

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.planes.model.FlightRating

data class FlightStatsResponse(
    @SerializedName("ratings") val ratings: List<FlightRating>?
)
