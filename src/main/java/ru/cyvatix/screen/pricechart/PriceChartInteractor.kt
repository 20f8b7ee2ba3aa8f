/*
 * Answers the price chart screen's questions from cached or fetched price maps, checks whether a
 * new search may start, and starts it through the search manager. All lookups are keyed by the
 * injected PriceChartParams, which toRequestParams turns into a request for either all flights or
 * direct flights only. The search methods return Completables whose work runs on subscription, so
 * callers are expected to subscribe to canStartNewSearch before startNewSearch.
 */
package ru.cyvatix.screen.pricechart

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.net.ConnectException
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.pricecalendar.PriceChartRepository
import ru.cyvatix.repositories.pricecalendar.model.PriceMap
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.toRequestParams
import ru.cyvatix.screen.pricechart.model.withNewDates
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.SearchParamsUtils

class PriceChartInteractor @Inject constructor(
    private val params: PriceChartParams,
    private val repository: PriceChartRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val placesRepository: PlacesRepository,
    private val searchManager: SearchManager,
    private val searchParams: SearchParams
) {

    /**
     * Both requests are subscribed and must both succeed; the zip then returns only the map that
     * matches isDirect and discards the other.
     */
    fun getPrices(isDirect: Boolean): Single<PriceMap> =
        Singles.zip(
            repository.getPrices(params.toRequestParams(false)),
            repository.getPrices(params.toRequestParams(true))
        ) { withPrices, onlyDirectPrices -> if (isDirect) onlyDirectPrices else withPrices }

    fun canStartNewSearch(): Completable =
        Completable.fromCallable {
            // Throwing inside fromCallable turns into an onError of the Completable; the
            // connectivity check runs first, so offline users get ConnectException even when the
            // cities match.
            when {
                !deviceDataProvider.isInternetAvailable -> throw ConnectException("Connection is unavailable")
                isCityTheSame(searchParams) -> throw IllegalArgumentException("Origin & departure IATAs are same")
                else -> Unit
            }
        }

    fun startNewSearch(
        departureDate: LocalDate,
        returnDate: LocalDate?,
        isDirect: Boolean
    ): Completable =
        Completable.fromCallable {
            // Only the dates change; the rest of the injected searchParams is kept.
            val newParams = searchParams.withNewDates(departureDate, returnDate)
            searchManager.prepareAndStartSearch(newParams, SearchSource.PriceCalendar, isDirect)
        }

    /**
     * Whether prices for direct flights are already cached.
     */
    fun hasDirectPrices() = repository.hasCachedPrices(params.toRequestParams(isDirect = true))

    /**
     * Reads only cached prices and returns 0 when nothing is cached.
     */
    fun getTotalPrice(
        departureDate: LocalDate,
        returnDate: LocalDate?,
        isDirect: Boolean
    ): Long {

        val instance = repository.getCachedPrices(params.toRequestParams(isDirect))
        return if (instance == null) {
            0
        } else {
            val departureDateString = departureDate.format(DateTimeFormatter.ISO_DATE)
            val returnDateString = returnDate?.format(DateTimeFormatter.ISO_DATE)
            // Prices are looked up by ISO date strings such as 2024-05-01; a missing day counts as
            // 0.
            val departPrice = instance.departPriceMap[departureDateString]?.toLong() ?: 0
            // Return prices are keyed by the departure date first; with no return date the takeIf
            // yields null, so the return price is 0.
            val returnPrice =
                instance.returnPriceMap(departureDateString)
                    .takeIf { returnDateString != null }
                    ?.get(returnDateString)?.toLong() ?: 0
            // A round trip needs both legs priced: depart 5000 and return 3000 give 8000, but
            // depart 5000 with no return price gives 0. A one-way trip returns the departure price
            // alone.
            if (params.isRoundtrip && (departPrice <= 0 || returnPrice <= 0)) {
                0
            } else {
                departPrice + returnPrice
            }
        }
    }

    fun getCityName(iata: String): String = placesRepository.getCityNameForIataSync(iata)

    /**
     * Compares the first segment's origin and destination after
     * generateSearchParamsWithMetropolyAreaIatas has rewritten the params; requires at least one
     * segment, since first() throws on an empty list.
     */
    private fun isCityTheSame(searchParams: SearchParams): Boolean {
        val params = SearchParamsUtils.generateSearchParamsWithMetropolyAreaIatas(searchParams)
        return params.segments.first().origin == params.segments.first().destination
    }

}
