package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

@Serializable
data class AssistedBookingInitData(
    val ticket: Ticket
) {

    /**
     * Price is a list, so a single weight option can carry several prices.
     */
    @Serializable
    data class AdditionalBaggage(
        val weight: String,
        val price: List<Double>
    )

    companion object {
        fun parse(string: String): AssistedBookingInitData {
            // Stable configuration is strict, so unknown keys or malformed JSON make parse throw
            // instead of returning partial data.
            return Json(JsonConfiguration.Stable).parse(serializer(), string)
        }
    }
}
