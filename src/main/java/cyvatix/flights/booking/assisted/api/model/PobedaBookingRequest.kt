/*
 * Models the JSON body of an assisted booking request as kotlinx.serialization classes, with card,
 * price and baggage details nested inside the request.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only card and extraFeatures have no defaults, so decoding fails if either key is missing, and
 * extraFeatures keeps its camelCase key.
 */
@Serializable
data class PobedaBookingRequest(
    @SerialName("search_id") val searchId: String = "",
    val uuid: String = "",
    @SerialName("proposal_id") val proposalId: String = "",
    @SerialName("click_fuzzy_id") val clickFuzzyId: String = "",
    val card: Card,
    val contacts: ContactInfo = ContactInfo(),
    val tariffs: List<AssistedBookingTariff> = emptyList(),
    @SerialName("passengers_details") val passengersDetails: List<PassengersDetails> = emptyList(),
    @SerialName("redirect_url") val redirectUrl: String = "",
    @SerialName("agreed_price") val agreedPrice: AgreedPrice? = null,
    val extraFeatures: ExtraFeatures
) {

    @Serializable
    data class Card(
        val number: String,
        val expires: String,
        val holder: String,
        val cvv: String
    )

    @Serializable
    data class AgreedPrice(
        val value: Double,
        @SerialName("currency_code") val currencyCode: String
    )

    @Serializable
    data class ExtraFeatures(
        val baggages: List<Baggage>
    ) {

        /**
         * Each entry links a weight, stored as text, to a passenger by integer index.
         */
        @Serializable
        data class Baggage(
            val passenger: Int,
            val weight: String
        )
    }
}
