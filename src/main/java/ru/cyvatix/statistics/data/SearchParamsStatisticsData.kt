/*
 * Snapshots search parameters into flat fields for statistics. Each field has a private setter and
 * is written only by setData. setData derives origin, destination and date lists per segment,
 * passenger counts, trip class, segment count and a round-trip flag from one SearchParams.
 */
package ru.cyvatix.statistics.data

import kotlin.math.abs
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.utils.DateUtils

class SearchParamsStatisticsData {
    var searchParams: SearchParams? = null
        private set
    var departures: List<String>? = null
        private set
    var arrivals: List<String>? = null
        private set
    var dates: List<String>? = null
        private set
    var adults: Int? = null
        private set
    var children: Int? = null
        private set
    var infants: Int? = null
        private set
    var tripClass: String? = null
        private set
    var withReturn: Boolean? = null
        private set
    var segmentsSize: Int? = null
        private set
    var searchDepth: Int? = null
        private set
    /**
     * Stays 0 until setData runs.
     */
    var searchType: Int = 0
        private set

    fun setData(searchParams: SearchParams) {
        this.searchParams = searchParams
        val segments = searchParams.segments
        searchType = searchParams.type
        // type 0 with at least two segments is a round trip
        withReturn = searchParams.type == SearchParams.TYPE_SIMPLE && searchParams.segments.size >= 2
        departures = segments.map { it.origin }
        arrivals = segments.map { it.destination }
        dates = segments.map { it.date }
        adults = searchParams.passengers.adults
        children = searchParams.passengers.children
        infants = searchParams.passengers.infants
        tripClass = searchParams.tripClass
        segmentsSize = segments.size
        // Depth is the absolute day distance between now and the first segment's date, so past and
        // future dates both count as positive; a first segment 10 days ahead gives 10. With an
        // empty segment list, first() throws.
        searchDepth = abs(DateUtils.getDaysBetween(System.currentTimeMillis(), segments.first().date))
    }

}
