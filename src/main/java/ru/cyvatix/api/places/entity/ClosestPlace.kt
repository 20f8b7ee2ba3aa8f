/*
 * Models a place record that Gson decodes from JSON, with @SerializedName mapping snake_case keys
 * to properties. The nested Cases holds five strings, and nearestPlaces carries neighbouring
 * entries as Place objects.
 */
package ru.cyvatix.api.places.entity

import com.google.gson.annotations.SerializedName

/**
 * Only countryCases, mainAirportName and stateCode are declared nullable, so they are the only
 * fields whose type allows a null value.
 */
data class ClosestPlace(@SerializedName("coordinates") val coordinates: Coordinates,
                        @SerializedName("type") val type: String,
                        @SerializedName("country_code") val countryCode: String,
                        @SerializedName("weight") val weight: Int,
                        @SerializedName("country_cases") val countryCases: String?,
                        @SerializedName("cases") val cases: Cases,
                        @SerializedName("main_airport_name") val mainAirportName: String?,
                        @SerializedName("state_code") val stateCode: String?,
                        @SerializedName("name") val name: String,
                        @SerializedName("country_name") val countryName: String,
                        @SerializedName("index_strings") val indexStrings: List<String>,
                        @SerializedName("nearest_places") val nearestPlaces: List<Place>,
                        @SerializedName("code") val code: String) {


    data class Cases(@SerializedName("vi") val vi: String,
                     @SerializedName("ro") val ro: String,
                     @SerializedName("da") val da: String,
                     @SerializedName("pr") val pr: String,
                     @SerializedName("tv") val tv: String)
}
