/*
 * Builds the search part of mobile intelligence requests from SearchParams. Every field is
 * computed once in the constructor, so later changes to that SearchParams do not show in it.
 */
package ru.cyvatix.api.mobile_intelligence.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.search.params.SearchParams

/**
 * The search a mobile intelligence request is about.
 */
class SearchInfo(searchParams: SearchParams) {

    @SerializedName("segments")
    val segments: List<SegmentInfo> = searchParams.segments.map {
        // Makes one SegmentInfo per search segment, in the same order, with the place types as
        // strings.
        SegmentInfo(it.origin, it.originTypeString, it.destination, it.destinationTypeString, it.date)
    }

    /**
     * Only the three passenger counts are taken.
     */
    @SerializedName("passengers")
    val passengers: PassengersInfo = searchParams.passengers.let { PassengersInfo(it.adults, it.children, it.infants) }

    @SerializedName("trip_class")
    val tripClass: String = searchParams.tripClass

    /**
     * currency may be null, unlike tripClass.
     */
    @SerializedName("currency")
    val currency: String? = searchParams.currency

    class SegmentInfo(
        @SerializedName("origin") val origin: String?,
        @SerializedName("origin_type") val originType: String,
        @SerializedName("destination") val destination: String?,
        @SerializedName("destination_type") val destinationType: String,
        @SerializedName("date") val date: String?
    )

    class PassengersInfo(
        @SerializedName("adults") val adults: Int,
        @SerializedName("children") val children: Int,
        @SerializedName("infants") val infants: Int
    )
}
