/*
 * Turns each ResultsSuggestion variant into the matching ResultItem for the results list, or into
 * null when a cheaper-route suggestion changes neither city. City names come from
 * PlacesRepository, carrier names from the current search data, and travel dates from the search
 * params. Direct-flight suggestions are cut to a collapsed limit (5 one-way, 4 round trip) unless
 * isDirectFlightsSuggestionExpanded is set. The same flag and limit also pick the expand button
 * state, so the flag must be set before toViewModel runs.
 */
package ru.cyvatix.screen.results.viewmodel

import com.ixdelia.maps.model.LatLng
import javax.inject.Inject
import kotlin.math.max
import org.threeten.bp.LocalDate
import ru.cyvatix.repositories.results.directflights.DirectTicketsSchedule
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion
import ru.cyvatix.screen.results.viewmodel.ResultItem.CheaperRouteViewModel.AlternativeCityType.ORIGIN
import ru.cyvatix.screen.results.viewmodel.ResultItem.DirectFlightsSuggestionViewModel
import ru.cyvatix.search.PassengerPriceCalculator

class ResultsSuggestionViewModelMapper @Inject constructor(
    private val placesRepository: PlacesRepository,
    private val priceCalculator: PassengerPriceCalculator,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository
) {

    /**
     * Mutable state read by both the schedule trimming and the button state, so toViewModel has to
     * run again after it changes.
     */
    var isDirectFlightsSuggestionExpanded = false

    fun toViewModel(
        suggestion: ResultsSuggestion
    ): ResultItem? {
        // With no else branch, this when must cover every suggestion variant, so a new variant
        // needs its own branch here.
        return when (suggestion) {
            is ResultsSuggestion.CheaperDatesSuggestion -> ResultItem.CheaperDatesViewModel(
                priceCalculator.perPassengerToTotal(suggestion.priceDiff),
                suggestion.date.dayOfMonth
            )
            is ResultsSuggestion.CheaperRouteSuggestion -> {
                // Origin is checked first: if both cities differ, the item is ORIGIN and only
                // origin names are shown. If neither differs, the whole mapping returns null.
                val alternativeCityType = when {
                    suggestion.initialOrigin != suggestion.flight.originIata -> ResultItem.CheaperRouteViewModel.AlternativeCityType.ORIGIN
                    suggestion.initialDestination != suggestion.flight.destinationIata -> ResultItem.CheaperRouteViewModel.AlternativeCityType.DESTINATION
                    else -> return null
                }
                ResultItem.CheaperRouteViewModel(
                    initialCityName = getCityName(
                        if (alternativeCityType == ORIGIN) suggestion.initialOrigin else suggestion.initialDestination
                    ),
                    alternativeCityName = getCityName(
                        if (alternativeCityType == ORIGIN) suggestion.flight.originIata else suggestion.flight.destinationIata
                    ),
                    alternativeCityType = alternativeCityType,
                    isDirect = suggestion.flight.isDirect,
                    priceDiff = suggestion.priceDiff,
                    popularityPercent = suggestion.flight.popularityPercent,
                    distance = suggestion.flight.distanceDiff
                )
            }
            is ResultsSuggestion.DirectDatesSuggestion -> ResultItem.DirectFlightsViewModel(
                suggestion.departDates,
                suggestion.returnDates
            )
            is ResultsSuggestion.DirectFlightsSuggestion -> ResultItem.DirectFlightsSuggestionViewModel(
                items = createSuggestionItemsViewModels(suggestion),
                expandButtonState = getExpandButtonState(suggestion)
            )
            is ResultsSuggestion.HotelsSeacrhSuggestion -> ResultItem.HotelsPromoViewModel(LatLng(suggestion.latitude, suggestion.longitude), suggestion.cityName)
        }
    }

    /**
     * Cheaper dates convert their price from per passenger to total, but these prices go the other
     * way, from total to per passenger. Each item parses the search dates with LocalDate.parse,
     * which throws unless they are ISO dates.
     */
    private fun createSuggestionItemsViewModels(suggestion: ResultsSuggestion.DirectFlightsSuggestion) =
        suggestion.schedules.let {
            // When collapsed, a round trip with 7 schedules keeps the first 4; when expanded, all
            // 7 stay.
            if (!isDirectFlightsSuggestionExpanded) it.take(getDirectFlightsCollapsedSchedulesLimit()) else it
        }.map {
            DirectFlightsSuggestionViewModel.SuggestionItemViewModel(
                proposalId = it.minPriceProposalId,
                flight = it.meta,
                carrierAlias = toAlias(it.carrier),
                price = priceCalculator.totalToPerPassenger(it.minPrice),
                departureDate = LocalDate.parse(searchParamsRepository.departDate),
                returnDate = searchParamsRepository.returnDate?.run { LocalDate.parse(this) },
                schedule = createScheduleViewModels(it)
            )
        }

    /**
     * Pairs sorted departure and return times index by index, and the longer list sets the row
     * count. For example, departures {10:00, 08:00} and returns {19:00} give rows (08:00, 19:00)
     * and (10:00, null). One-way schedules have null returns, so their rows hold departures only.
     */
    private fun createScheduleViewModels(schedule: DirectTicketsSchedule): List<DirectFlightsSuggestionViewModel.SuggestionItemViewModel.ScheduleViewModel> {
        val distinctDepartures = getDistinctDepartures(schedule).sorted()
        val distinctReturns = getDistinctReturns(schedule)?.sorted()

        return 0.until(max(distinctDepartures.size, distinctReturns?.size ?: 0)).map { i ->
            DirectFlightsSuggestionViewModel.SuggestionItemViewModel.ScheduleViewModel(
                distinctDepartures.getOrNull(i),
                distinctReturns?.getOrNull(i)
            )
        }
    }

    /**
     * Using a set means a time shared by several tickets shows only once.
     */
    private fun getDistinctDepartures(schedule: DirectTicketsSchedule) =
        schedule.tickets.map { it.departureTime }.toSet()

    /**
     * Gives null rather than an empty set for one-way schedules. For round trips, tickets with no
     * return time are dropped.
     */
    private fun getDistinctReturns(schedule: DirectTicketsSchedule) =
        schedule.tickets.takeIf { schedule.isRoundtrip }?.mapNotNull { it.returnTime }?.toSet()

    private fun getExpandButtonState(suggestions: ResultsSuggestion.DirectFlightsSuggestion): DirectFlightsSuggestionViewModel.ExpandButtonState {
        val schedulesCount = suggestions.schedules.size
        val showCollapsedItemsCount = getDirectFlightsCollapsedSchedulesLimit()
        // HIDDEN is tested first, so 4 schedules on a round trip hide the button even when the
        // expanded flag is true.
        return when {
            schedulesCount <= showCollapsedItemsCount -> DirectFlightsSuggestionViewModel.ExpandButtonState.HIDDEN
            isDirectFlightsSuggestionExpanded -> DirectFlightsSuggestionViewModel.ExpandButtonState.EXPANDED
            else -> DirectFlightsSuggestionViewModel.ExpandButtonState.COLLAPSED
        }
    }

    /**
     * Trimming and the button share this limit, which keeps the visible count and the button state
     * in step.
     */
    private fun getDirectFlightsCollapsedSchedulesLimit(): Int {
        return when (searchParamsRepository.isTwoWayFlight()) {
            true -> DIRECT_FLIGHTS_ROUND_TRIP_COLLAPSED_SCHEDULES_AMOUNT
            false -> DIRECT_FLIGHTS_ONE_WAY_COLLAPSED_SCHEDULES_AMOUNT
        }
    }

    private fun getCityName(iata: String): String =
        placesRepository.getCityNameForIataSync(iata)

    /**
     * Gives an empty alias if the search data, its airline map or the carrier's entry is missing.
     */
    private fun toAlias(carrier: String) =
        searchDataRepository.searchData?.airlines?.get(carrier)?.name ?: ""

    companion object {
        private const val DIRECT_FLIGHTS_ONE_WAY_COLLAPSED_SCHEDULES_AMOUNT = 5
        private const val DIRECT_FLIGHTS_ROUND_TRIP_COLLAPSED_SCHEDULES_AMOUNT = 4
    }
}
