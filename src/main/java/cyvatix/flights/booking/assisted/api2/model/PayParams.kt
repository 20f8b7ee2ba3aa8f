package cyvatix.flights.booking.assisted.api2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment of a booked order: the card, the page the 3-D Secure check returns to, and the changed
 * price the user agreed to, if any.
 */
@Serializable
data class PayParams(
    @SerialName("payment_card") val paymentCard: PaymentCard,
    @SerialName("return_url") val returnUrl: String,
    @SerialName("agreed_price") val agreedPrice: Price? = null
) {

    /**
     * Sent as the payment_card object; every field is required and goes out as plain text, the
     * card number and security code included.
     */
    @Serializable
    data class PaymentCard(
        val number: String,
        @SerialName("cardholder_name") val cardholderName: String,
        @SerialName("expiration_date") val expirationDate: String,
        @SerialName("security_code") val securityCode: String
    )
}
