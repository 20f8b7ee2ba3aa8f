/*
 * Models a booking reply decoded with kotlinx.serialization: optional payments, an order whose
 * booking reference is nested one level deeper, a list of errors and an acs_url string. Every
 * field outside BookingError is nullable with a null default, so absent keys decode to null. The
 * companion holds error-code and status-code string constants.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AeroflotBookingResponse(
    val payments: List<BookInfoPayment>? = null,
    val order: BookInfoOrder? = null,
    val errors: List<BookingError>? = null,
    @SerialName("acs_url")
    val acsUrl: String? = null
) {
    /**
     * The key failed_payment appears both here and inside IncompletePayment, so each level keeps
     * its own separate flag.
     */
    @Serializable
    data class BookInfoPayment(
        @SerialName("failed_payment")
        val failed: Boolean? = null,
        @SerialName("incomplete_payment")
        val incompletePayment: IncompletePayment? = null
    )

    @Serializable
    data class IncompletePayment(
        @SerialName("status_code")
        val statusCode: String? = null,
        @SerialName("failed_payment")
        val failed: Boolean? = null
    )

    @Serializable
    data class BookInfoOrder(
        val id: String? = null,
        @SerialName("booking_reference")
        val bookingReference: BookingReference? = null
    )

    @Serializable
    data class BookingReference(val id: String? = null)

    /**
     * Both fields are required with no defaults, so an error object missing either key makes the
     * whole response fail to decode.
     */
    @Serializable
    data class BookingError(
        val code: String,
        val text: String
    )

    companion object {
        @Suppress("UNUSED")
        const val DATA_FORMAT_ERROR = "DATA_FORMAT_ERROR"

        @Suppress("UNUSED")
        const val SERVER_VALIDATION_ERROR = "SERVER_VALIDATION_ERROR"

        @Suppress("UNUSED")
        const val NOT_AVAILABLE_ERROR = "NOT_AVAILABLE_ERROR"

        @Suppress("UNUSED")
        const val TOKEN_RETRIEVE_ERROR = "TOKEN_RETRIEVE_ERROR"

        @Suppress("UNUSED")
        const val CONTACTS_ERROR = "CONTACTS_ERROR"

        @Suppress("UNUSED")
        const val PASSENGER_ERROR = "PASSENGER_ERROR"

        @Suppress("UNUSED")
        const val PAYMENT_AUTHORIZATION_ERROR = "PAYMENT_AUTHORIZATION_ERROR"

        @Suppress("UNUSED")
        const val PAYMENT_DECLINED = "PAYMENT_DECLINED"

        /**
         * Stored as text to match the String type of IncompletePayment.statusCode.
         */
        const val STATUS_CODE_FAILED = "2"

        const val STATUS_CODE_3DS = "3"
    }
}
