/*
 * Request body for the alternative flights call, nesting the trip class, the passengers, and each
 * segment's date with its origin and destination places.
 */
package ru.cyvatix.api.mobile_intelligence.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.mobile_intelligence.objects.PlaceDto
import ru.cyvatix.core.search.params.Passengers

/**
 * Asks for cheaper alternatives (other airports or dates) of a search.
 */
class AlterFlightRequest(
    @SerializedName("search_info") val searchInfo: SearchInfoDto
) {

    class SearchInfoDto(
        @SerializedName("flight_segments") val flightSegments: List<FlightSegmentDto>,
        @SerializedName("trip_class") val tripClass: String,
        @SerializedName("passengers") val passengers: Passengers
    )

    /**
     * One flight segment; date is nullable, while both places are required.
     */
    class FlightSegmentDto(
        @SerializedName("date") val date: String?,
        @SerializedName("origin") val origin: PlaceDto,
        @SerializedName("destination") val destination: PlaceDto
    )
}
