/*
 * Describes one priced trip entry inside a VsePokaResponse, read from JSON by Gson with each
 * property bound to its snake_case key.
 */
package ru.cyvatix.api.explore.content.entity

import com.google.gson.annotations.SerializedName

data class VsePokaPrice(
    @SerializedName("amount_of_days")
    val amountOfDays: Int,
    @SerializedName("departure_date")
    val departureDate: String,
    @SerializedName("destination_city")
    val destinationCity: String,
    @SerializedName("destination_city_code")
    val destinationCityCode: String,
    @SerializedName("destination_country")
    val destinationCountry: String,
    @SerializedName("destination_country_code")
    val destinationCountryCode: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("old_price")
    val oldPrice: Int,
    @SerializedName("price")
    val price: Int,
    @SerializedName("return_date")
    val returnDate: String
)
