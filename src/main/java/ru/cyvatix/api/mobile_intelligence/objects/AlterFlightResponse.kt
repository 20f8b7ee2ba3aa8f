/*
 * Every field of this response is nullable, so readers must check each value before using it.
 * alternativeFlights is null when its key is missing.
 */
package ru.cyvatix.api.mobile_intelligence.objects

import com.google.gson.annotations.SerializedName

/**
 * Cheaper alternatives of a search.
 */
class AlterFlightResponse(
    @SerializedName("alternative_flights") val alternativeFlights: List<AlterFlightDto>?
) {

    /**
     * One alternative: its places, price, dates and directness, plus distance and hit ratio
     * numbers as the service sends them.
     */
    class AlterFlightDto(
        @SerializedName("origin") val origin: PlaceDto?,
        @SerializedName("destination") val destination: PlaceDto?,
        @SerializedName("price") val price: Double?,
        @SerializedName("depart_date") val departDate: String?,
        @SerializedName("return_date") val returnDate: String?,
        @SerializedName("is_direct") val isDirect: Boolean?,
        @SerializedName("alternative_distance") val alternativeDistance: Int?,
        @SerializedName("alternative_origin_hit_ratio") val alternativeOriginHitRatio: Double?
    )
}
