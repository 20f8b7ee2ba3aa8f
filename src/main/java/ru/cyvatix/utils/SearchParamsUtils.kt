package ru.cyvatix.utils

import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.dependencies.CyvatixDependencies

/**
 * Conversions of search params and place types.
 */
object SearchParamsUtils {

    private const val PLACE_TYPE_CITY = "city"
    private const val PLACE_TYPE_AIRPORT = "airport"

    /**
     * The segment place type of a places API type: an airport is an airport; every other place
     * (city, station) is searched as a city.
     */
    @JvmStatic
    fun convertToSegmentType(placeType: String?): Int = when (placeType) {
        // Null, empty and "empty" all mean the place type is not known.
        null, "", "empty" -> Segment.TYPE_UNKNOWN
        PLACE_TYPE_AIRPORT -> Segment.TYPE_AIRPORT
        else -> Segment.TYPE_CITY
    }

    /**
     * The places API types to look a segment place up among; both when the type is unknown.
     */
    @JvmStatic
    fun convertToPlaceType(segmentType: Int): Array<String> = when (segmentType) {
        Segment.TYPE_AIRPORT -> arrayOf(PLACE_TYPE_AIRPORT)
        Segment.TYPE_CITY -> arrayOf(PLACE_TYPE_CITY)
        else -> arrayOf(PLACE_TYPE_AIRPORT, PLACE_TYPE_CITY)
    }

    /**
     * The same search between the cities (metropolitan areas) of its places: each airport is
     * replaced by the city it belongs to.
     */
    @JvmStatic
    fun generateSearchParamsWithMetropolyAreaIatas(searchParams: SearchParams): SearchParams {
        val placesRepository = CyvatixDependencies.get().placesRepository()
        // An origin or destination without a known city code stays as it is, yet both are still
        // marked as cities.
        val segments = searchParams.segments.map { segment ->
            Segment(
                segment.date,
                segment.origin?.let { placesRepository.getCityCodeForIataSync(it) } ?: segment.origin,
                segment.destination?.let { placesRepository.getCityCodeForIataSync(it) } ?: segment.destination
            ).apply {
                originType = Segment.TYPE_CITY
                destinationType = Segment.TYPE_CITY
            }
        }
        // All other params are copied; only the segments change.
        return SearchParams.Builder()
            .copyFromExistedSearchParams(searchParams)
            .segments(segments)
            .build()
    }

    /**
     * The places of the route in order, each place once where segments connect, e.g.
     * [MOW, LED, MOW].
     */
    @JvmStatic
    fun getSearchRouteList(searchParams: SearchParams): List<String> {
        val route = mutableListOf<String>()
        searchParams.segments.forEach { segment ->
            segment.origin?.let { if (route.lastOrNull() != it) route += it }
            // Destinations are always added, even when equal to the previous place.
            segment.destination?.let { route += it }
        }
        return route
    }
}
