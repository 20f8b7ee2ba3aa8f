/*
 * Holds one round-trip weekend fare read from JSON by Gson. Each property is bound to its
 * snake_case key through SerializedName, so the Kotlin names can differ from the JSON keys.
 */
package ru.cyvatix.api.explore.content.entity

import com.google.gson.annotations.SerializedName

data class UpcomingWeekend(
        @SerializedName("cis") val cis: Boolean,
        @SerializedName("destination") val destination: String,
        @SerializedName("direct") val direct: Boolean,
        @SerializedName("direct_arrival") val directArrival: String,
        @SerializedName("direct_departure") val directDeparture: String,
        @SerializedName("found_at") val foundAt: String,
        @SerializedName("origin") val origin: String,
        @SerializedName("price") val price: Int,
        @SerializedName("return_arrival") val returnArrival: String,
        @SerializedName("return_departure") val returnDeparture: String,
        @SerializedName("search_info") val searchInfo: SearchInfoXX,
        @SerializedName("ticket_signature") val ticketSignature: String,
        @SerializedName("visa_types") val visaTypes: List<String>
)
