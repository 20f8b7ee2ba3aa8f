/*
 * Payment reply whose keys match its property names; errorMessage may be absent, but decoding
 * fails without errorCode or token.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.Serializable

@Serializable
data class AeroflotPaymentResponse(
    val errorCode: Int,
    val errorMessage: String? = null,
    val token: String
)
