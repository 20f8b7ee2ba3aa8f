package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.Serializable

@Serializable
data class InitResponse(
    val status: InitStatus,
    val success: InitSuccess?,
) {

    @Serializable
    data class TariffFeatures(
        val main: List<TariffFeatureValue>,
        val other: List<String>? = null,
        val baggage: String,
        val handbags: String,
    )

    @Serializable
    data class TariffFeatureValue(
        val key: String,
        val status: String,
        val value: String? = null,
    )

    /**
     * Constant names are matched against the JSON text, so renaming one breaks decoding.
     */
    enum class InitStatus {
        Booked,
        NotBooked;
    }
}
