/*
 * Maps the JSON reply to a booking request for kotlinx.serialization: status names the outcome,
 * and the nullable success, error and validation-error sections default to null when absent.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookResponse(
    val status: BookStatus,
    val success: BookSuccess? = null,
    val error: ApiError? = null,
    @SerialName("validation_error") val validationError: ValidationError? = null
) {
    @Serializable
    enum class BookStatus {
        /**
         * The JSON strings differ from the constant names, so the SerialName values, not the
         * names, must match the wire.
         */
        @SerialName("success") SUCCESS,
        @SerialName("unavailable") NOT_AVAILABLE,
        @SerialName("error") GENERIC_ERROR,
        @SerialName("invalid") VALIDATION_ERROR,
    }

    @Serializable
    data class BookSuccess(
        @SerialName("additional_features") val additionalFeatures: AdditionalFeatures? = null
    )

    @Serializable
    data class AdditionalFeatures(
        val currency: String, // The additional baggage currency
        val baggage: List<AdditionalBaggage>
    )

    /**
     * Prices here are in the currency of the enclosing AdditionalFeatures.
     */
    @Serializable
    data class AdditionalBaggage(
        val weight: String,
        val price: List<Double>
    )
}
