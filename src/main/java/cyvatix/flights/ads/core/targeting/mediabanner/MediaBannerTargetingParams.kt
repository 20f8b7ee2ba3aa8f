/*
 * Bundles a trip search for media banner targeting: origin and destination places whose airport,
 * city and country may each be null, passenger counts, dates with an optional return date, and the
 * trip type.
 */
package cyvatix.flights.ads.core.targeting.mediabanner

import org.threeten.bp.LocalDate

data class MediaBannerTargetingParams(
    val origin: Place,
    val destination: Place,
    val tripClass: String,
    val adults: Int,
    val children: Int,
    val infants: Int,
    val departureDate: LocalDate,
    val returnDate: LocalDate?,
    val daysCount: String?,
    val host: String,
    val tripType: TripType
) {

    data class Place(
        val airport: String?,
        val city: String?,
        val country: String?
    )

    enum class TripType {
        ONE_WAY, MULTI_WAY, ROUND_TRIP
    }
}
