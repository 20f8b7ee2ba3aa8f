package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.Serializable

/**
 * Only status is required; success defaults to null when the field is absent from the payload.
 */
@Serializable
data class InitResponse(
    val status: InitStatus,
    val success: InitSuccess? = null
) {

    @Serializable
    data class AdditionalFeatures(
        val baggage: AdditionalBaggage? = null,
        val baggages: List<AdditionalBaggage>? = null
    )

    /**
     * Weight is kept as the raw string.
     */
    @Serializable
    data class AdditionalBaggage(
        val weight: String,
        val price: List<Double>
    )
}
