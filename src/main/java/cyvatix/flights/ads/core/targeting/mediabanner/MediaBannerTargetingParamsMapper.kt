/*
 * Turns a flight search's targeting parameters into a flat key-value map for media banner ad
 * requests. map is the single entry point. It lowercases location and host strings, expands dates
 * through mapDate into prefix strings, and translates the trip type through mapTripType. The
 * object holds no mutable state, so calls can happen in any order.
 */
package cyvatix.flights.ads.core.targeting.mediabanner

import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

object MediaBannerTargetingParamsMapper {

    private const val KEY_DESTINATION_AIRPORT = "dest_airpt"
    private const val KEY_DESTINATION_CITY = "dest_city"
    private const val KEY_DESTINATION_COUNTRY = "dest_ctry"
    private const val KEY_ORIGIN_AIRPORT = "orgn_airpt"
    private const val KEY_ORIGIN_CITY = "orgn_city"
    private const val KEY_ORIGIN_COUNTRY = "orgn_ctry"

    private const val KEY_ADULTS = "adt"
    private const val KEY_CHILDREN = "cld"
    private const val KEY_INFANTS = "inf"

    private const val KEY_DEPARTURE_DATE = "ddate"
    private const val KEY_RETURN_DATE = "rdate"
    private const val KEY_DAYS_COUNT = "td"

    private const val KEY_TRIP_CLASS = "trp_cls"
    private const val KEY_TRIP_TYPE = "trp_type"

    private const val KEY_HOST = "host"

    private const val KEY_TRIP_TYPE_ONE_WAY = "oneway"
    private const val KEY_TRIP_TYPE_MULTIWAY = "multiway"
    private const val KEY_TRIP_TYPE_ROUNDTRIP = "roundtrip"

    /**
     * The trailing asterisk is a literal character in these patterns, not a pattern letter.
     */
    private const val DATE_PATTERN_YEAR = "yyyy*"
    private const val DATE_PATTERN_MONTH = "yyyyMM*"
    private const val DATE_PATTERN_DAY = "yyyyMMdd*"

    /**
     * Missing origin or destination parts and a missing return date stay in the map as null
     * values, so every call returns the same fifteen keys. Lowercasing uses Locale.ROOT, so the
     * result does not depend on the device language.
     */
    fun map(params: MediaBannerTargetingParams): Map<String, Any?> {
        return mapOf(
            KEY_ADULTS to params.adults,
            KEY_CHILDREN to params.children,
            KEY_DAYS_COUNT to params.daysCount,
            KEY_DEPARTURE_DATE to mapDate(params.departureDate),
            KEY_DESTINATION_AIRPORT to params.destination.airport?.toLowerCase(Locale.ROOT),
            KEY_DESTINATION_CITY to params.destination.city?.toLowerCase(Locale.ROOT),
            KEY_DESTINATION_COUNTRY to params.destination.country?.toLowerCase(Locale.ROOT),
            KEY_HOST to params.host.toLowerCase(Locale.ROOT),
            KEY_INFANTS to params.infants,
            KEY_ORIGIN_AIRPORT to params.origin.airport?.toLowerCase(Locale.ROOT),
            KEY_ORIGIN_CITY to params.origin.city?.toLowerCase(Locale.ROOT),
            KEY_ORIGIN_COUNTRY to params.origin.country?.toLowerCase(Locale.ROOT),
            KEY_RETURN_DATE to (params.returnDate?.let { mapDate(it) }),
            KEY_TRIP_CLASS to params.tripClass,
            KEY_TRIP_TYPE to mapTripType(params.tripType)
        )
    }

    /**
     * Produces the year, month and day prefixes of one date, each ending in an asterisk. For
     * example, 2024-03-05 gives "2024*", "202403*" and "20240305*". A new formatter is built for
     * each pattern on every call.
     */
    private fun mapDate(date: LocalDate): List<String> {
        return listOf(
            date.format(DateTimeFormatter.ofPattern(DATE_PATTERN_YEAR)),
            date.format(DateTimeFormatter.ofPattern(DATE_PATTERN_MONTH)),
            date.format(DateTimeFormatter.ofPattern(DATE_PATTERN_DAY))
        )
    }

    /**
     * The when has no else branch, so adding a TripType constant stops compilation here until the
     * new constant is mapped.
     */
    private fun mapTripType(tripType: MediaBannerTargetingParams.TripType): String {
        return when (tripType) {
            MediaBannerTargetingParams.TripType.ONE_WAY -> KEY_TRIP_TYPE_ONE_WAY
            MediaBannerTargetingParams.TripType.ROUND_TRIP -> KEY_TRIP_TYPE_ROUNDTRIP
            MediaBannerTargetingParams.TripType.MULTI_WAY -> KEY_TRIP_TYPE_MULTIWAY
        }
    }
}
