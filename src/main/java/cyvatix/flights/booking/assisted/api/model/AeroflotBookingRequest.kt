/*
 * Holds the request body for booking an offer, with snake_case JSON keys, and carries passenger,
 * contact and payment data alongside the offer's identifiers and prices.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the input decodes to its default. An absent offer_prices becomes an empty
 * list, while an explicit null stays null.
 */
@Serializable
data class AeroflotBookingRequest(
    @SerialName("search_id") val searchId: String = "",
    @SerialName("proposal_id") val proposalId: Long = 0,
    @SerialName("offer_id") val offerId: String = "",
    @SerialName("offer_prices") val offerPrices: List<OfferPrices>? = emptyList(),
    @SerialName("term_url") val termUrl: String = "",
    @SerialName("passengers_details") val passengersDetails: List<PassengersDetails> = emptyList(),
    @SerialName("click_fuzzy_id") val clickFuzzyId: String = "",
    val contacts: ContactInfo? = null,
    val payment: Payment? = null
)
