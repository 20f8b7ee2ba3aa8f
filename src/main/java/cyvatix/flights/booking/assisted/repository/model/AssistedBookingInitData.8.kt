package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable

/**
 * The constructor is private and no factory is declared here, so instances come from
 * kotlinx.serialization decoding. Prices are kept as strings, exactly as received, with no numeric
 * parsing.
 */
@Serializable
class AssistedBookingInitData private constructor(
    val assistPrice: String,
    val assistFullPrice: String,
    val conditions: String,
    val fullCarrierName: String,
    val tariffFeatures: TariffFeatures,
) {

    // Features of a fare: baggage, handbags and the status of each option.
    @Serializable
    data class TariffFeatures(
        val baggage: String,
        val handbags: String,
        val changing: TariffFeatureStatus,
        val chooseSeats: TariffFeatureStatus,
        val discountForChildrenWithParents: TariffFeatureStatus,
        val miles: TariffFeatureStatus,
        val refund: TariffFeatureStatus,
        val upgrade: TariffFeatureStatus,
        val other: List<String>
    )
}
