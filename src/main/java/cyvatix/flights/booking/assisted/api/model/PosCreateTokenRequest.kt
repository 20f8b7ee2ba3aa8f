/*
 * Card-token request serialized with snake_case keys; cvv is written as credit_card_cvv.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A default Json instance omits token_type while it keeps its default value, unless encodeDefaults
 * is enabled.
 */
@Serializable
data class PosCreateTokenRequest(
    @SerialName("token_type")
    val tokenType: String = "credit_card",
    @SerialName("holder_name")
    val holderName: String,
    @SerialName("expiration_date")
    val expirationDate: String,
    @SerialName("card_number")
    val cardNumber: String,
    @SerialName("credit_card_cvv")
    val cvv: String
)
