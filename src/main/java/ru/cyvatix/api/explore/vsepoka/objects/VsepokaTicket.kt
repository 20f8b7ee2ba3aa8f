/*
 * Holds one ticket offer as read from JSON by Gson, with each property bound to its key through
 * the annotation on its backing field. Several Kotlin names differ from their keys, such as
 * originCity mapped to originCityName and visa mapped to isVisaNeeded. The only logic is a check
 * built from the two flight lists.
 */
package ru.cyvatix.api.explore.vsepoka.objects

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null in Kotlin. Gson sets the fields directly rather than calling this
 * constructor, so a key missing from the JSON leaves its field null, zero or false.
 */
data class VsepokaTicket(
        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("sign")
        val sign: String,
        @field:SerializedName("status")
        val status: Boolean,
        @field:SerializedName("originIata")
        val originIata: String,
        @field:SerializedName("originCity")
        val originCityName: String,
        @field:SerializedName("destinationIata")
        val destinationIata: String,
        @field:SerializedName("departureDate")
        val departureDate: String,
        @field:SerializedName("returnDate")
        val returnDate: String,
        @field:SerializedName("price")
        val price: Long,
        @field:SerializedName("seats")
        val seats: Int,
        @field:SerializedName("monthPrices")
        val monthPrices: MonthPrices,
        @field:SerializedName("amountOfDays")
        val amountOfDays: Int,
        @field:SerializedName("airlines")
        val airlines: Airlines,
        @field:SerializedName("directFlights")
        val directFlights: List<Flight>,
        @field:SerializedName("returnFlights")
        val returnFlights: List<Flight>,
        @field:SerializedName("searchLink")
        val searchLink: String,
        @field:SerializedName("shareLink")
        val shareLink: String,
        @field:SerializedName("createdAt")
        val createdAt: String,
        @field:SerializedName("updatedAt")
        val updatedAt: String,
        @field:SerializedName("destinationCity")
        val destinationCityName: String,
        @field:SerializedName("destinationCountry")
        val destinationCountryName: String,
        @field:SerializedName("destinationCountryIata")
        val destinationCountryIata: String,
        @field:SerializedName("visa")
        val isVisaNeeded: Boolean
) {
    // True only when each list holds exactly one flight. For example, one outbound and two return
    // flights give false, and so does an empty returnFlights list.
    fun isDirect(): Boolean = directFlights.size == 1 && returnFlights.size == 1
}
