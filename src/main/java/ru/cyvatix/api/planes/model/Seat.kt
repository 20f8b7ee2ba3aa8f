package ru.cyvatix.api.planes.model

import com.google.gson.annotations.SerializedName

/**
 * Seat pitch and width with their units ("cm" or inches) and descriptions ("narrow", "standard",
 * "wider").
 */
data class Seat(
    @SerializedName("pitch") val pitch: Double?,
    @SerializedName("pitch_notation") val pitchNotation: String?,
    @SerializedName("pitch_description") val pitchDescription: String?,
    @SerializedName("width") val width: Double?,
    @SerializedName("width_notation") val widthNotation: String?,
    @SerializedName("width_description") val widthDescription: String?
)
