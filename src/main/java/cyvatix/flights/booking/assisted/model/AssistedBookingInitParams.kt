/*
 * Holds the values needed to start an assisted booking and converts them to and from one JSON
 * string with kotlinx.serialization. stringify and parse use the same Stable configuration, so a
 * string written by one can be read back by the other.
 */
package cyvatix.flights.booking.assisted.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

/**
 * Serializable container for parsing and writing passed arguments from/into a String.
 */
@Serializable
data class AssistedBookingInitParams(
    val searchId: String,
    val proposalId: Long,
    val passengersCount: Int,
    val unifiedPrice: Long,
    val price: Double,
    val currency: String,
    val host: String,
    val source: String,
    val marker: String,
    val proposalSign: String,
    val gateKey: String,
    val termsKey: String,
    val termUrl: Long,
    val agencyName: String,
    val airports: Map<String, Airport>,
    val assisted: AssistedBookingType.NativeAssisted,
    val assistedApiVersion: String?
) {
    /**
     * A new Json instance is built on each call.
     */
    fun stringify(): String = Json(JsonConfiguration.Stable).stringify(serializer(), this)

    companion object {
        fun parse(string: String): AssistedBookingInitParams {
            // Throws when the string is not valid JSON or lacks a required non-null field.
            return Json(JsonConfiguration.Stable).parse(serializer(), string)
        }
    }

    /**
     * Serialized as the values of the airports map.
     */
    @Serializable
    data class Airport(
        val name: String,
        val cityName: String,
        val cityNamePr: String?
    )
}
