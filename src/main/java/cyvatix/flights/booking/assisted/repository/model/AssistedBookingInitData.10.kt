package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable

// This file shows part of the class AssistedBookingInitData: the nested TariffFeatures model and its serialized fields. The other members of the class are declared elsewhere.
// Used here, declared elsewhere:
//   sealed class TariffFeatureStatus
@Serializable
class AssistedBookingInitData(

) {

    /**
     * Serializable model of one tariff's features; all fields are non-null with no defaults, so
     * decoding fails when any key is missing, and each feature carries its own
     * TariffFeatureStatus.
     */
    @Serializable
    class TariffFeatures(
        val code: String,
        val title: String,
        val refund: TariffFeatureStatus,
        val exchange: TariffFeatureStatus,
        val seatSelection: TariffFeatureStatus,
        val baggage: TariffFeatureStatus,
        val handLuggage: TariffFeatureStatus,
        val priority: TariffFeatureStatus,
        val notes: List<String>,
    )
}
