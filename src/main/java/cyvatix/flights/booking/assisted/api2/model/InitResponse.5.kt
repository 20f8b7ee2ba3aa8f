package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only status is required; every other field has a default, so a response carrying just a status
 * still decodes, with empty lists and maps and null searchId and trackingInfo.
 */
@Serializable
internal class InitResponse(
    val status: String,
    @SerialName("search_id") val searchId: String? = null,
    val flight: List<Flight> = emptyList(),
    val fare: List<FlightsCurrencyInfo> = emptyList(),
    val luggage: List<LegLuggageParams> = emptyList(),
    val tariffs: Map<String, List<Tariff>> = emptyMap(),
    val airports: Map<String, Airport?> = emptyMap(),
    @SerialName("tracking_info")
    val trackingInfo: TrackingInfo? = null,
) {
    /**
     * Unlike InitResponse, every field here lacks a default, so an airport object missing any key
     * fails decoding; a null entry in airports is allowed instead.
     */
    @Serializable
    data class Airport(
        val name: String,
        val city: String,
        @SerialName("city_code") val cityCode: String,
        val country: String,
        @SerialName("country_code") val countryCode: String,
        @SerialName("time_zone") val timeZone: String,
        val rates: Float,
        @SerialName("average_rate") val averageRate: Float,
        val cases: Map<String, String>,
        val coordinates: Map<String, Float>,
    )
}
