/*
 * Loads two kinds of alternatives to the current search side by side: flights on other dates from
 * the min-prices API and alternative routes from the intelligence API. loadData cancels the
 * pending requests held in one CompositeDisposable and starts both, and each result is mapped to
 * AlternativeFlight and written to its own property when it arrives. Errors become empty lists, so
 * a failed request clears that property instead of leaving stale data. Both requests read the
 * search parameters from the shared repository at the moment they are built.
 */
package ru.cyvatix.repositories.alternativeflights

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt
import org.threeten.bp.LocalDate
import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.min_prices.`object`.PriceCalendarItem
import ru.cyvatix.api.mobile_intelligence.objects.AlterFlightResponse
import ru.cyvatix.api.mobile_intelligence.objects.PlaceDto
import ru.cyvatix.api.mobile_intelligence.params.AlterFlightRequest
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.alternativeflights.model.AlternativeFlight
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi

@Singleton
class AlternativeFlightRepository @Inject constructor(
    private val minPriceApi: MinPricesService,
    private val intelligenceApi: MobileIntelligenceApi.Service,
    private val searchParamsRepository: SearchParamsRepository
) {

    var cheaperDatesData: List<AlternativeFlight> = emptyList()
        private set

    var cheaperRoutesData: List<AlternativeFlight> = emptyList()
        private set

    private var disposables: CompositeDisposable = CompositeDisposable()

    fun loadData() {
        // clear() disposes the pending requests but, unlike dispose(), leaves the container usable
        // for the new subscriptions added below.
        disposables.clear()

        loadAlternativeDates()
        loadAlternativeRoutes()
    }

    private fun loadAlternativeDates(): Disposable {
        // A null prices list gives an empty result, and a date that LocalDate.parse rejects throws
        // inside map, so onErrorReturn turns the whole dates result into an empty list.
        return minPriceApi.getNearestPrices(
            origin = searchParamsRepository.originIata,
            destination = searchParamsRepository.destinationIata,
            departDate = searchParamsRepository.departDate,
            returnDate = searchParamsRepository.returnDate,
            oneway = 1
        )
            .map { it.prices.orEmpty().map { item -> item.toAlternativeFlight() } }
            .onErrorReturn { emptyList() }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onSuccess = { cheaperDatesData = it })
            .addTo(disposables)
    }

    private fun loadAlternativeRoutes(): Disposable {
        val altFlightsRequest = searchParamsRepository
            .searchParams
            .toAltFlightsRequest()

        return intelligenceApi
            .getAlternativeFlights(altFlightsRequest)
            .map { it.alternativeFlights.orEmpty().mapNotNull { dto -> dto.toAlternativeFlight() } }
            .onErrorReturn { emptyList() }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onSuccess = { cheaperRoutesData = it })
            .addTo(disposables)
    }

    /**
     * Only zero changes counts as direct: numberOfChanges 0 gives isDirect true, and 1 or more
     * gives false.
     */
    private fun PriceCalendarItem.toAlternativeFlight() = AlternativeFlight(
        originIata = origin,
        destinationIata = destination,
        departDate = LocalDate.parse(departDate),
        returnDate = returnDate?.let { LocalDate.parse(it) },
        price = value.toDouble(),
        isDirect = numberOfChanges == 0
    )

    // Flights missing any required field are skipped
    private fun AlterFlightResponse.AlterFlightDto.toAlternativeFlight(): AlternativeFlight? {
        // A missing isDirect is treated as not direct, and the hit ratio is rounded to a whole
        // percent, so 42.6 becomes 43. A departDate that is present but unparsable throws and
        // empties the whole routes list instead of skipping one flight.
        return AlternativeFlight(
            originIata = origin?.code ?: return null,
            destinationIata = destination?.code ?: return null,
            price = price ?: return null,
            departDate = departDate?.let { LocalDate.parse(it) } ?: return null,
            returnDate = returnDate?.let { LocalDate.parse(it) },
            isDirect = isDirect ?: false,
            distanceDiff = alternativeDistance,
            popularityPercent = alternativeOriginHitRatio?.roundToInt()
        )
    }

    private fun SearchParams.toAltFlightsRequest(): AlterFlightRequest {
        // The segments on the right is the receiver's SearchParams.segments, and the local val
        // only shadows it from here on.
        val segments = segments.map { segment ->
            AlterFlightRequest.FlightSegmentDto(
                date = segment.date,
                origin = PlaceDto(segment.originTypeString, segment.origin),
                destination = PlaceDto(segment.destinationTypeString, segment.destination)
            )
        }
        val searchInfo = AlterFlightRequest.SearchInfoDto(
            flightSegments = segments,
            tripClass = tripClass,
            passengers = passengers
        )
        return AlterFlightRequest(searchInfo)
    }
}
