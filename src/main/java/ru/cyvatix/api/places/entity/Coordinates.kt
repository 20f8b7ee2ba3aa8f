package ru.cyvatix.api.places.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A place's position in degrees, as the places API sends it.
 */
data class Coordinates(
    @SerializedName("lat") val latitude: Double,
    @SerializedName("lon") val longitude: Double
) : Serializable
