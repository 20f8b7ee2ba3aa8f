package ru.cyvatix.core.clientinfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The device's position in degrees, as the client info sends it.
 */
data class Coordinates(
    @SerializedName("lat")
    @Expose
    val latitude: Double,

    @SerializedName("lon")
    @Expose
    val longitude: Double
)
