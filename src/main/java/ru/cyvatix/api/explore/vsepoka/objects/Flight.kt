package ru.cyvatix.api.explore.vsepoka.objects

import com.google.gson.annotations.SerializedName

/**
 * One flight of a "vsepoka" ticket; times are local to the airports.
 */
data class Flight(
    @field:SerializedName("airline")
    val airline: String?,
    @field:SerializedName("number")
    val number: String?,
    @field:SerializedName("origin")
    val origin: String?,
    @field:SerializedName("destination")
    val destination: String?,
    @field:SerializedName("departureDate")
    val departureDate: String?,
    @field:SerializedName("departureTime")
    val departureTime: String?,
    @field:SerializedName("arrivalDate")
    val arrivalDate: String?,
    @field:SerializedName("arrivalTime")
    val arrivalTime: String?,
    @field:SerializedName("duration")
    val duration: Int?
)
