/*
 * Builds one statistics parameter map from search parameters. Route and start date come from the
 * first segment; the end date and the night count are added only for a simple search with exactly
 * two segments, taken as a round trip. Passenger counts, trip class and the current region from
 * LocaleRepository are always added, while an absent origin, destination or date is left out of
 * the map.
 */
package ru.cyvatix.analytics

import cyvatix.common.statistics.api.StatisticsParam

import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.utils.DateUtils

/**
 * Turns search parameters into the common statistics parameters: route, dates, nights,
 * passengers, trip class and the app region.
 */
class StatisticsMapper(private val localeRepository: LocaleRepository) {

    fun mapSearchParams(searchParams: SearchParams): Map<StatisticsParam, Any> {
        val segments = searchParams.segments
        val first = segments.firstOrNull()
        val last = segments.lastOrNull()
        val isRoundTrip = searchParams.type == SearchParams.TYPE_SIMPLE && segments.size == 2
        val passengers = searchParams.passengers
        return mutableMapOf<StatisticsParam, Any>().apply {
            first?.origin?.let { put(StatisticsParam.Origin, it) }
            first?.destination?.let { put(StatisticsParam.Destination, it) }
            first?.date?.let { put(StatisticsParam.TravelStart, it) }
            if (isRoundTrip) {
                last?.date?.let { put(StatisticsParam.TravelEnd, it) }
                // Unlike the dates, Nights is put without a null check and passes possibly null
                // dates on to DateUtils.
                put(StatisticsParam.Nights, DateUtils.getDaysBetween(first?.date, last?.date))
            }
            put(StatisticsParam.Passengers, passengers.passengersCount)
            put(StatisticsParam.Adults, passengers.adults)
            put(StatisticsParam.Children, passengers.children)
            put(StatisticsParam.Infants, passengers.infants)
            put(StatisticsParam.TravelClass, searchParams.tripClass)
            put(StatisticsParam.Region, localeRepository.getCurrentRegion())
        }
    }
}
