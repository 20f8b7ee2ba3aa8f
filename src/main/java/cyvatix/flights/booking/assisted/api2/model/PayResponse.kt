/*
 * Models the JSON reply to a pay request for kotlinx.serialization: a required status plus
 * optional payloads that decode to null when their key is absent.
 */
package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayResponse(
    val status: PayStatus,
    @SerialName("three_ds_info") val threeDsInfo: ThreeDsInfo? = null,
    @SerialName("new_price") val newPrice: Price? = null,
    val success: PaySuccess? = null,
    val error: ApiError? = null,
    @SerialName("validation_error") val validationError: ValidationError? = null
) {
    /**
     * Each constant decodes only from the string in its SerialName, so an unlisted status string
     * fails decoding.
     */
    @Serializable
    enum class PayStatus {
        @SerialName("success")
        SUCCESS,

        @SerialName("price_change")
        PRICE_CHANGE,

        @SerialName("3ds")
        THREE_DS,

        @SerialName("unavailable")
        NOT_AVAILABLE,

        @SerialName("error")
        GENERIC_ERROR,

        @SerialName("invalid")
        VALIDATION_ERROR,

        @SerialName("payment_error")
        PAYMENT_ERROR
    }

    /**
     * Only acsUrl must be present; method and params may be absent.
     */
    @Serializable
    data class ThreeDsInfo(
        @SerialName("acs_url") val acsUrl: String,
        @SerialName("acs_method") val acsMethod: RequestMethod? = null,
        @SerialName("acs_params") val acsParams: Map<String, String>? = null
    ) {
        @Serializable
        enum class RequestMethod {
            POST
        }
    }

    /**
     * id is required, while bookingUrl may be missing.
     */
    @Serializable
    data class PaySuccess(
        val id: String,
        @SerialName("booking_url") val bookingUrl: String? = null
    )
}
