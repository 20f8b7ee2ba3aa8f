/*
 * Holds one weekend round-trip offer read from JSON by Gson, with each @SerializedName mapping a
 * snake_case key onto a camelCase property. The nested search_info object is parsed into
 * SearchInfoX by that type's own mapping.
 */
package ru.cyvatix.api.explore.content.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection and skips Kotlin's null checks, so a missing key can
 * leave a non-null String, list or SearchInfoX holding null. Dates and times stay as raw strings
 * that are never parsed here.
 */
data class NextWeekend(
    @SerializedName("cis")
    val cis: Boolean,
    @SerializedName("destination")
    val destination: String,
    @SerializedName("direct")
    val direct: Boolean,
    @SerializedName("direct_arrival")
    val directArrival: String,
    @SerializedName("direct_departure")
    val directDeparture: String,
    @SerializedName("found_at")
    val foundAt: String,
    @SerializedName("origin")
    val origin: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("return_arrival")
    val returnArrival: String,
    @SerializedName("return_departure")
    val returnDeparture: String,
    @SerializedName("search_info")
    val searchInfo: SearchInfoX,
    @SerializedName("ticket_signature")
    val ticketSignature: String,
    @SerializedName("visa_types")
    val visaTypes: List<String>
)
