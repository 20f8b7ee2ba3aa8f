package ru.cyvatix.api.planes.model

import com.google.gson.annotations.SerializedName

/**
 * One on-board service (food, wifi, entertainment, power).
 */
data class Amenity(
    @SerializedName("exists") val exists: Boolean,
    @SerializedName("paid") val paid: Boolean,
    @SerializedName("description") val description: String?
)
