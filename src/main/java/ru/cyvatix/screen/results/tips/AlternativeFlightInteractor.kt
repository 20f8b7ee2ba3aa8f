/*
 * Keeps only the cheaper-date or cheaper-route suggestions priced well below the search's cheapest
 * per-passenger ticket. The required discount grows as that ticket gets cheaper.
 */
package ru.cyvatix.screen.results.tips

import ru.cyvatix.repositories.alternativeflights.AlternativeFlightRepository
import ru.cyvatix.repositories.alternativeflights.model.AlternativeFlight
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.search.PassengerPriceCalculator
import javax.inject.Inject

class AlternativeFlightInteractor @Inject constructor(
    private val repository: AlternativeFlightRepository,
    private val priceCalculator: PassengerPriceCalculator,
    private val searchMetricsRepository: SearchMetricsRepository
) {

    /**
     * Thresholds run from highest to lowest, and the first one below the ticket price supplies the
     * factor. For example, a ticket of 25000 matches 20000, so flights up to 22500 pass.
     */
    private val thresholdToPercentMap = arrayOf(
        40000 to 0.98f,
        20000 to 0.9f,
        10000 to 0.85f,
        5000 to 0.8f,
        0 to 0.75f
    )

    fun getCheaperDates(): List<AlternativeFlight> = filterByLowestPrice(repository.cheaperDatesData)

    fun getCheaperRoutes(): List<AlternativeFlight> = filterByLowestPrice(repository.cheaperRoutesData)

    /**
     * If no cheapest price is known, this returns an empty list. A price of zero or less matches
     * no threshold, so the factor falls back to 0.
     */
    private fun filterByLowestPrice(flights: List<AlternativeFlight>): List<AlternativeFlight> =
        getCheapestTicketPrice()
            ?.let { ticketPrice ->
                flights.filter { flight ->
                    flight.price <= ticketPrice * (thresholdToPercentMap.find { it.first < ticketPrice }?.second ?: 0f)
                }
            }
            .orEmpty()

    @Suppress("MagicNumber")
    private fun getCheapestTicketPrice(): Long? =
        searchMetricsRepository.getCheapestTicketPrice()?.let { priceCalculator.totalToPerPassenger(it, true) }
}
