/*
 * Turns search params into media-banner targeting: places for the first segment's origin and
 * destination, passenger counts, trip class, host, a departure date, an optional return date from
 * the last segment, a day count and the trip type. Place lookups are blocking repository calls.
 */
package ru.cyvatix.ads.mediabanner

import cyvatix.flights.ads.core.targeting.mediabanner.MediaBannerTargetingParams
import com.ixdelia.utils.kotlin.DateUtils
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDate
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.common.repository.PlacesRepository

@Singleton
class MediaBannerTargetingParamsFactory @Inject constructor(
    private val placesRepository: PlacesRepository
) {

    fun create(searchParams: SearchParams): MediaBannerTargetingParams {
        val departureSegment = searchParams.segments.first()
        // Only a search with two or more segments has a return segment. With exactly one segment,
        // returnDate and daysCount are null.
        val returnSegment = searchParams.segments.takeIf { it.size > 1 }?.last()
        val departureDate = LocalDate.parse(departureSegment.date)
        val returnDate = returnSegment?.date?.let { LocalDate.parse(it) }
        return MediaBannerTargetingParams(
            origin = createPlace(placesRepository.getPlaceForIataSync(departureSegment.origin)),
            destination = createPlace(placesRepository.getPlaceForIataSync(departureSegment.destination)),
            tripClass = searchParams.tripClass,
            adults = searchParams.passengers.adults,
            children = searchParams.passengers.children,
            infants = searchParams.passengers.infants,
            departureDate = departureDate,
            returnDate = returnDate,
            daysCount = returnDate?.let { DateUtils.daysBetween(departureDate, it).toString() },
            host = searchParams.host.orEmpty(),
            tripType = createTripType(searchParams)
        )
    }

    /**
     * Any non-simple search type counts as multi-way whatever its segment count. A simple search
     * is one-way with one segment and a round trip otherwise.
     */
    private fun createTripType(searchParams: SearchParams) = when {
        searchParams.type != SearchParams.TYPE_SIMPLE -> MediaBannerTargetingParams.TripType.MULTI_WAY
        searchParams.segments.size == 1 -> MediaBannerTargetingParams.TripType.ONE_WAY
        else -> MediaBannerTargetingParams.TripType.ROUND_TRIP
    }

    private fun createPlace(autocompleteItem: PlaceAutocompleteItem) =
        MediaBannerTargetingParams.Place(
            airport = autocompleteItem.code.takeIf { autocompleteItem.type == "airport" },
            city = autocompleteItem.cityCode,
            country = autocompleteItem.countryCode
        )
}
