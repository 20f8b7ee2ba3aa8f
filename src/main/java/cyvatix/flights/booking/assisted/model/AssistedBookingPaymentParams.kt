package cyvatix.flights.booking.assisted.model

/**
 * What the user entered to pay: the card, and the changed price they agreed to (null unless a
 * price change was shown and accepted).
 */
data class AssistedBookingPaymentParams(
    val paymentCard: PaymentCard,
    val agreedPrice: Price?
) {

    /**
     * The field order differs from the wire PaymentCard (expiry before cardholder name), so a
     * positional mapping between the two would swap those fields.
     */
    data class PaymentCard(
        val number: String,
        val expirationDate: String,
        val cardholderName: String,
        val securityCode: String
    ) {
        /**
         * The card number and security code are left out, so they do not end up in logs.
         */
        override fun toString(): String = "PaymentCard(expirationDate=$expirationDate, cardholderName=$cardholderName)"
    }

    data class Price(
        val value: Double,
        val currency: String
    )
}
