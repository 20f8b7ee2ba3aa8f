package ru.cyvatix.api.planes.model

import com.google.gson.annotations.SerializedName

/**
 * An aircraft type: its equipment code and human readable model name. Stored as JSON by
 * AircraftStorage.
 */
data class Aircraft(
    @SerializedName("iata") val iata: String?,
    @SerializedName("model") val model: String?
)
