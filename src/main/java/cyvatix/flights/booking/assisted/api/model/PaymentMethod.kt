/*
 * Serializable payment method model: a type label defaulting to "CreditCard", its details, and a
 * remember-method setting.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethod(
    val paymentMethodType: String = "CreditCard",
    val paymentMethodDetails: PaymentMethodDetails,
    val configuration: Configuration
) {
    /**
     * The remember flag has no default, so it must always be given.
     */
    @Serializable
    data class Configuration(val rememberPaymentMethod: Boolean)
}
