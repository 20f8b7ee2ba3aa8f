package cyvatix.flights.booking.assisted.repository.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

@Serializable
data class AssistedBookingInitData(
    val currency: String,
    val formatVersion: Int,
    val externalUserId: String,
    val source: String,
    val passengerCount: Int,
    val proposal: Proposal,
    val search: Search,
    val vcpId: String
) {
    companion object {
        /**
         * Every call builds a new Json instance with the Stable configuration, which is strict:
         * unknown keys or a malformed string make parsing throw rather than return partial data.
         */
        fun parse(string: String): AssistedBookingInitData =
            Json(JsonConfiguration.Stable).parse(serializer(), string)
    }

    @Serializable
    data class Proposal(
        val agents: Map<String, Agent>,
        val features: TariffFeatures,
        val mainCarrier: String,
        val mergedTickets: List<Ticket>,
        val price: ProposalPrice,
        val latestConfirmedDateUTC: Long?
    ) {
        @Serializable
        data class ProposalPrice(
            val total: PricesParcel,
            val common: PricesParcel,
            val taxes: Map<String, PricesParcel>
        ) {
            /**
             * Each price is split by passenger age group, with one Float per group.
             */
            @Serializable
            data class PricesParcel(
                val adult: Float,
                val child: Float,
                val infant: Float
            )
        }

        @Serializable
        data class Agent(
            val serviceFee: Map<String, Float>?,
            val terms: Map<String, Term>,
            val ticketTimeLimit: Long?,
            val owner: String,
            val id: Int,
            val permanent: Boolean,
            val type: Int,
            val vtc: Boolean,
            val sign: String
        )
    }

    /**
     * TariffFeatures declares no properties, so under strict parsing any keys inside "features"
     * are rejected as unknown.
     */
    @Serializable
    class TariffFeatures

    @Serializable
    sealed class TariffFeatureStatus {
        // Feature allowed with an optional detail value
        @Serializable
        data class Allowed(val value: String?) : TariffFeatureStatus()
        @Serializable
        object NotAllowed : TariffFeatureStatus()
        @Serializable
        object Free : TariffFeatureStatus()
        /**
         * Like the other objects here, Paid carries no data, so a serialized form only records
         * which status was chosen.
         */
        @Serializable
        object Paid : TariffFeatureStatus()
        @Serializable
        object Restrict : TariffFeatureStatus()
        @Serializable
        object Unknown : TariffFeatureStatus()
    }

    @Serializable
    data class Ticket(
        val terms: Map<String, Term>,
        val segments: List<Segment>,
        val segmentDurations: List<Long>,
        val segmentsTime: List<List<Long>>,
        val segmentAirports: List<List<String>>,
        val maxStops: Int,
        val stopsAirports: List<String>,
        val maxStopDuration: Int,
        val minStopDuration: Int?,
        val totalDuration: Int,
        val carriers: List<String>,
        val validatingCarrier: String,
        val sign: String,
        val isDirect: Boolean
    )
}
