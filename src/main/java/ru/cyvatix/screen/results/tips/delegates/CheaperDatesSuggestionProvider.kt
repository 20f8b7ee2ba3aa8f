/*
 * Builds a cheaper-dates tip. It runs only when the search's tripClass is exactly "Y". It takes
 * the alternative flights from AlternativeFlightInteractor whose dates differ from the searched
 * ones and picks the lowest-priced of them. It reports that flight's departure date and the gap
 * between the converted cheapest ticket price and that flight's price. It returns null at any step
 * where data is missing.
 */
package ru.cyvatix.screen.results.tips.delegates

import org.threeten.bp.LocalDate
import ru.cyvatix.repositories.alternativeflights.model.AlternativeFlight
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.results.tips.AlternativeFlightInteractor
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion
import ru.cyvatix.search.PassengerPriceCalculator
import javax.inject.Inject

/**
 * Предоставляет ResultsSuggestion.CheaperDatesSuggestion
 * - по cheaperDates из AlternativeFlightInteractor
 */
class CheaperDatesSuggestionProvider @Inject constructor(
    private val alternativeFlightInteractor: AlternativeFlightInteractor,
    private val priceCalculator: PassengerPriceCalculator,
    private val searchMetricsRepository: SearchMetricsRepository,
    private val searchParamsRepository: SearchParamsRepository
) : SuggestionProvider<ResultsSuggestion.CheaperDatesSuggestion> {

    override fun getSuggestion(): ResultsSuggestion.CheaperDatesSuggestion? {
        if (searchParamsRepository.searchParams.tripClass != "Y") {
            return null
        }

        // LocalDate.parse expects ISO text such as yyyy-MM-dd and throws if departDate is not in
        // that form; a null returnDate marks a one-way search and stays null.
        val initialDepartDate: LocalDate = LocalDate.parse(searchParamsRepository.departDate)
        val initialReturnDate: LocalDate? = searchParamsRepository.returnDate?.let(LocalDate::parse)

        // Flights with exactly the searched dates are dropped so the tip never offers the search
        // itself; minBy then yields null on an empty list.
        return alternativeFlightInteractor.getCheaperDates()
            .filter { cheapDates ->
                areDatesDifferFromInitial(cheapDates, initialDepartDate, initialReturnDate)
            }
            .minBy(AlternativeFlight::price)
            ?.let { cheapestFlight ->
                val minPricePerPassenger: Long? = searchMetricsRepository.getCheapestTicketPrice()
                if (minPricePerPassenger != null) {
                    // Example: if the conversion gives 12000 and the cheapest flight costs 9000,
                    // priceDiff is 3000.
                    val maxPricePerPassenger = priceCalculator.totalToPerPassenger(minPricePerPassenger, true)
                    ResultsSuggestion.CheaperDatesSuggestion(
                        priceDiff = maxPricePerPassenger - cheapestFlight.price.toLong(),
                        date = cheapestFlight.departDate
                    )
                } else {
                    null
                }
            }
    }

    private fun areDatesDifferFromInitial(
        flight: AlternativeFlight,
        initialDepartureDate: LocalDate,
        initialReturnDate: LocalDate?
    ): Boolean {
        // && binds before ||, so a differing departure date is enough on its own; with the same
        // departure, only a searched return date that differs counts, and one-way searches compare
        // the departure alone.
        return initialDepartureDate != flight.departDate ||
            initialReturnDate != null && initialReturnDate != flight.returnDate
    }
}
