/*
 * Builds a cheaper-route tip from AlternativeFlightInteractor's cheaper routes when tripClass is
 * exactly "Y". It keeps the lowest-priced flight and pairs it with the searched origin and
 * destination codes. It also gives the gap between the converted cheapest ticket price and that
 * flight's price. Unlike the dates provider, it does not filter the flights against the search.
 */
package ru.cyvatix.screen.results.tips.delegates

import ru.cyvatix.repositories.alternativeflights.model.AlternativeFlight
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.results.tips.AlternativeFlightInteractor
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion
import ru.cyvatix.search.PassengerPriceCalculator
import javax.inject.Inject

/**
 * Предоставляет ResultsSuggestion.CheaperRouteSuggestion
 * - по cheaperRoutes из AlternativeFlightInteractor
 */
class CheaperRoutesSuggestionProvider @Inject constructor(
    private val alternativeFlightInteractor: AlternativeFlightInteractor,
    private val priceCalculator: PassengerPriceCalculator,
    private val searchMetricsRepository: SearchMetricsRepository,
    private val searchParamsRepository: SearchParamsRepository
) : SuggestionProvider<ResultsSuggestion.CheaperRouteSuggestion> {

    override fun getSuggestion(): ResultsSuggestion.CheaperRouteSuggestion? {
        if (searchParamsRepository.searchParams.tripClass != "Y") return null
        // The searched codes are read up front so the tip can show the original route beside the
        // alternative flight.
        val originCity: String = searchParamsRepository.originIata
        val destinationCity: String = searchParamsRepository.destinationIata

        // An empty route list gives null from minBy, and a missing cheapest ticket price gives
        // null from the else branch, so either case means no tip.
        return alternativeFlightInteractor.getCheaperRoutes()
            .minBy(AlternativeFlight::price)
            ?.let { flight ->
                val minPricePerPassenger: Long? = searchMetricsRepository.getCheapestTicketPrice()
                if (minPricePerPassenger != null) {
                    val maxPricePerPassenger = priceCalculator.totalToPerPassenger(minPricePerPassenger, true)
                    ResultsSuggestion.CheaperRouteSuggestion(
                        initialOrigin = originCity,
                        initialDestination = destinationCity,
                        priceDiff = maxPricePerPassenger - flight.price.toLong(),
                        flight = flight
                    )
                } else {
                    null
                }
            }
    }
}
