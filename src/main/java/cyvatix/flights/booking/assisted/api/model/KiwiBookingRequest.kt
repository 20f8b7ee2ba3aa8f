/*
 * Defines the kotlinx.serialization payload for a booking request, mapping snake_case wire keys
 * through @SerialName while unannotated fields keep their camelCase names.
 */
package cyvatix.flights.booking.assisted.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults (forterToken, sandbox, priceChangeDebug, extraFeatures) must appear when
 * decoding; defaulted ones may be absent.
 */
@Serializable
data class KiwiBookingRequest(
    @SerialName("search_id")
    val searchId: String = "",
    @SerialName("proposal_id")
    val proposalId: Long = 0L,
    @SerialName("payment_gateway")
    val paymentGateway: String = "payu",
    @SerialName("booking_token")
    val bookingToken: String = "",
    @SerialName("click_fuzzy_id")
    val clickFuzzyId: String = "",
    val forterToken: String,
    val uuid: String = "",
    val marker: String = "",
    val tariffs: List<AssistedBookingTariff> = emptyList(),
    @SerialName("passengers_details")
    val passengersDetails: List<PassengersDetails> = emptyList(),
    val contacts: ContactInfo = ContactInfo(),
    val sandbox: Boolean,
    @SerialName("price_change_debug")
    val priceChangeDebug: Boolean,
    val extraFeatures: ExtraFeatures
) {

    /**
     * The baggage list has no default, so decoding requires it even when empty.
     */
    @Serializable
    data class ExtraFeatures(
        val baggage: List<Baggage>
    ) {
        @Serializable
        data class Baggage(
            val passenger: Int,
            val weight: String,
            val bagsCount: Int
        )
    }
}
