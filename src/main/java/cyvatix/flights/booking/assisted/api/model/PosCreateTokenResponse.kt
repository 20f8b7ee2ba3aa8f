/*
 * Holds the decoded response from a token-creation call as a kotlinx.serialization data class,
 * with snake_case JSON keys mapped to camelCase properties.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The properties token, created, tokenType, type and state have no default, so decoding fails if
 * any is missing; the other properties become null when their keys are absent.
 */
@Serializable
data class PosCreateTokenResponse(
    val token: String,

    @SerialName("created")
    val created: String,

    @SerialName("pass_luhn_validation")
    val passLuhnValidation: Boolean? = null,

    @SerialName("encrypted_cvv")
    val encryptedCvv: String? = null,

    @SerialName("token_type")
    val tokenType: String,

    val type: String,
    val state: String,

    @SerialName("bin_number")
    val binNumber: String? = null,

    val vendor: String? = null,

    @SerialName("card_type")
    val cardType: String? = null,

    val issuer: String? = null,
    val level: String? = null,

    @SerialName("country_code")
    val countryCode: String? = null,

    @SerialName("holder_name")
    val holderName: String? = null,

    @SerialName("expiration_date")
    val expirationDate: String? = null,

    @SerialName("last_4_digits")
    val lastFourDigits: String? = null
)
