/*
 * Parsed cabin amenities of a flight: four on-board services and the seat layout, each null when
 * the server leaves it out.
 */
package ru.cyvatix.api.planes.model

import com.google.gson.annotations.SerializedName

data class Amenities(
    @SerializedName("food") val food: Amenity?,
    @SerializedName("wifi") val wifi: Amenity?,
    @SerializedName("entertainment") val entertainment: Amenity?,
    @SerializedName("power") val power: Amenity?,
    @SerializedName("layout") val layout: SeatsLayout?
)
