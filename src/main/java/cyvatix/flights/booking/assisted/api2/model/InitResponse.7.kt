package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the nested Tariff is declared here; its tariffCode field is read from JSON key
 * "tariff_code".
 */
@Serializable
class InitResponse {

    // A tariff offered for booking: its id, name, link, code and features.
    @Serializable
    data class Tariff(
        val id: String,
        val name: String,
        val link: String,
        @SerialName("tariff_code") val tariffCode: String,
        val features: TariffFeatures,
    )
}
