/*
 * The flightInfo answer: cabin features, or null when none are sent.
 */
package ru.cyvatix.api.planes.model.response

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.planes.model.FlightInfo

data class FlightInfoResponse(
    @SerializedName("info") val info: FlightInfo?
)
