/*
 * Turns a flight search into price-calendar request parameters. It can either put a found
 * proposal's price into the PriceChartRepository cache, or start a fetch that fills that cache.
 * Both public methods build their parameters the same way, with trip duration bounds fixed at 1
 * and 31. This means the entry written by addBestPriceToCalendar sits under the same parameters
 * that loadPriceCalendarData requests.
 */
package ru.cyvatix.repositories.pricecalendar

import android.annotation.SuppressLint
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.min_prices.`object`.PriceCalendarItem
import ru.cyvatix.api.min_prices.`object`.PriceCalendarRequestParams
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.search.PassengerPriceCalculator
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

@Singleton
class PriceChartLoader @Inject constructor(
    appPreferences: AppPreferences,
    seachParamsRepository: SearchParamsRepository,
    private val priceChartRepository: PriceChartRepository
) {

    /**
     * Lazy, so seachParamsRepository.passengers is read once, when the first price conversion
     * runs, not at construction.
     */
    private val priceCalculator: PassengerPriceCalculator by lazy {
        PassengerPriceCalculator(appPreferences, seachParamsRepository.passengers)
    }

    fun addBestPriceToCalendar(searchParams: SearchParams, proposal: Proposal) {
        // The explicit 1..31 bounds override the duration derived from the segments, so
        // minTripDuration and maxTripDuration are never null on this path.
        val requestParams = convertToRequestParams(searchParams, 1, 31)
        val priceCalendarResponse = convertToPriceCalendarResponse(requestParams, searchParams, proposal)
        priceChartRepository.addBestPrice(requestParams, priceCalendarResponse)
    }

    /**
     * The Single is subscribed and then dropped. Its only useful effect is the cache write inside
     * PriceChartRepository.getPrices. Failures are logged and nothing is returned to the caller.
     */
    @SuppressLint("CheckResult")
    fun loadPriceCalendarData(searchParams: SearchParams) {
        val requestParams = convertToRequestParams(searchParams, 1, 31)
        priceChartRepository.getPrices(requestParams)
            .subscribeBy(
                onError = { Timber.e(it) }
            )
    }

    /**
     * Builds a calendar entry from a single proposal. The stored value is the proposal's best
     * total converted to a per-passenger price. The returnDate comes from the last segment.
     * transfers is 1 here, because convertToRequestParams always sets onlyDirect to false.
     */
    private fun convertToPriceCalendarResponse(requestParams: PriceCalendarRequestParams, searchParams: SearchParams, proposal: Proposal): PriceCalendarItem {
        val firstSegment = searchParams.segments.first()
        val lastSegment = searchParams.segments.lastOrNull()
        return PriceCalendarItem(
            directFlight = true,
            departDate = firstSegment.date,
            destination = requestParams.destination,
            duration = 0,
            flightDuration = proposal.totalDuration,
            origin = requestParams.origin,
            returnDate = lastSegment?.date,
            returnTransfers = true,
            tripClass = requestParams.tripClass,
            value = priceCalculator.totalToPerPassenger(proposal.bestPrice, true),
            transfers = if (requestParams.onlyDirect) 0 else 1
        )
    }

    private fun convertToRequestParams(
        searchParams: SearchParams,
        minTripDuration: Int? = null,
        maxTripDuration: Int? = null
    ): PriceCalendarRequestParams {
        // first() throws on an empty segment list, so searchParams must hold at least one segment.
        val firstSegment = searchParams.segments.first()
        val secondSegment = searchParams.segments.getOrNull(1)

        // Only the first two segments are used. With no second segment, tripDuration is null and
        // the request is marked oneWay. Explicit bounds are preferred over it.
        val tripDuration = if (secondSegment != null) DateUtils.getDaysBetween(firstSegment.date, secondSegment.date) else null
        return PriceCalendarRequestParams(
            origin = firstSegment.origin,
            destination = firstSegment.destination,
            onlyDirect = false,
            tripClass = convertTripClass(searchParams.tripClass),
            maxTripDuration = maxTripDuration ?: tripDuration,
            minTripDuration = minTripDuration ?: tripDuration,
            oneWay = secondSegment == null
        )
    }

    // "Y" (economy) maps to 0, every other class to 1
    private fun convertTripClass(tripClass: String) =
        if (tripClass == "Y") 0
        else 1
}
