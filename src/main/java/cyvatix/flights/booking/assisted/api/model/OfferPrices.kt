/*
 * Carries an offer's price together with its base and tax amounts, and a traveler reference
 * string.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is read from and written to its snake_case JSON key.
 */
@Serializable
data class OfferPrices(
    @SerialName("traveler_references") val travelerReferences: String,
    @SerialName("price") val price: Double,
    @SerialName("base_amount") val baseAmount: Double,
    @SerialName("taxes_amount") val taxesAmount: Double
)
