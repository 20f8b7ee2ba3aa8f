/*
 * Wraps the passenger list under a "passengers" key for updatePassengers.
 */
package ru.cyvatix.api.profile.entity

import com.google.gson.annotations.SerializedName

data class PassengersRequestBody(
    @SerializedName("passengers") val passengers: List<PassengerApiModel>
)
