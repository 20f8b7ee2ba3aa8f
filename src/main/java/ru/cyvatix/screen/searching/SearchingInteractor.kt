/*
 * Backs the flight-search waiting screen by wrapping the search manager, settings, places,
 * subscription, suggestion and hotel repositories behind the calls its presenter makes. The
 * private searchParams getter re-reads searchParamsRepository on each access, so the subscription
 * calls and the map lookup always act on the params current at call time. The reactive methods
 * only build Single, Observable or Completable chains, and callers choose the schedulers. Map
 * coordinates come from resolving each segment's endpoints through the places repository, with a
 * fallback lookup. The hotel search starts only for searches with two or more segments and
 * finishes on the first final result.
 */
package ru.cyvatix.screen.searching

import com.google.android.gms.maps.model.LatLng
import com.calbelor.analytics.Constants
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import org.threeten.bp.LocalDate
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.api.places.params.PlaceParams
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.CyvatixSearchStatus
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.otto_events.subscriptions.BaseSubscriptionEvent
import ru.cyvatix.repositories.alternativeflights.AlternativeDirectFlightsRepository
import ru.cyvatix.repositories.filters.FilterPresetsRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.searching.SearchingSettingsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestion
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestionProvider
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.SearchParamsUtils

class SearchingInteractor @Inject constructor(
    private val searchManager: SearchManager,
    private val searchingSettingsRepository: SearchingSettingsRepository,
    private val placesRepository: PlacesRepository,
    private val directFlightsRepository: AlternativeDirectFlightsRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val ticketSubscriptionsRepository: TicketSubscriptionsRepository,
    private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    private val waitingSuggestionProvider: WaitingSuggestionProvider,
    private val hotelsSearchInteractor: HotelsSearchInteractor,
    private val hlSearchRepository: SearchRepository,
    private val filterPresetsRepository: FilterPresetsRepository,
    val searchInfo: SearchInfo
) {

    fun isOnline() = deviceDataProvider.isInternetAvailable

    fun isFirstSearch() = searchingSettingsRepository.isFirstSearch()

    fun isSearchFinishedWithError() = searchManager.isSearchFinishedWithError()

    /**
     * True only when the presets map exists and its "filter_stops" entry is exactly "0"; a null
     * map or a missing key gives false.
     */
    fun isDirectFilterPresetEnabled() = filterPresetsRepository.getPresets()?.get("filter_stops") == "0"

    fun getDirectFlightsData(): DirectFlightsData? = directFlightsRepository.directFlightsData

    fun isSearchFinishedWithNoResults() = searchManager.isSearchFinishedWithNoResults()

    fun getSearchHashConsideringMetropolyArea(): String = searchParamsRepository.getSearchParamsHash()

    fun hasAccesToSubscribtions() = commonSubscriptionsRepository.haveAccessToSubscriptions()

    fun isSubscribedToDirection(): Single<Boolean> = directionSubscriptionsRepository.hasDirectionSubscription(searchParams)

    fun unsubscribeFromDirection(source: String, referenceScreen: String) {
        directionSubscriptionsRepository.removeDirection(searchParams, source, referenceScreen)
    }

    fun subscribeToDirection(source: String, referenceScreen: String) {
        directionSubscriptionsRepository.addDirectionSubscription(searchParams, source, referenceScreen)
    }

    fun hasTicketSubscriptions(): Single<Boolean> = ticketSubscriptionsRepository.hasTicketSubscriptions(searchParams)

    /**
     * Flattens the segments and emits one (iata, coordinates) pair per segment endpoint, so a
     * two-segment search yields four pairs. Because flatMap and Single.merge may interleave, the
     * list order is not fixed to segment order. One place without coordinates fails the whole
     * Single.
     */
    fun observeMapPositionCoords(): Single<List<Pair<String, LatLng>>> {
        return Observable.just(searchParams.segments)
            .flatMapIterable { it }
            .flatMap { getCoordinatesForSegment(it) }
            .toList()
    }

    fun isSearchCompleted(): Boolean {
        // Compares by reference against the FINISHED status object.
        return searchManager.searchStatus === CyvatixSearchStatus.FINISHED
    }

    /**
     * fromCallable defers the provider call until subscription, so it runs on whatever scheduler
     * the caller subscribes on.
     */
    fun requestSuggestion(): Single<WaitingSuggestion> = Single.fromCallable { waitingSuggestionProvider.provideSuggestion() }

    fun disableHotelsSuggestion() {
        waitingSuggestionProvider.disableHotelsSuggestion()
    }

    fun disablePriceChartSuggestion() {
        waitingSuggestionProvider.disablePriceChartSuggestion()
    }

    /**
     * Requires cached data, a non-complex search, and depart dates. Return dates are needed only
     * when the search has a return date: a one-way search with departDates set passes even if
     * returnDates is null.
     */
    fun isDirectFlightsDataAvailable(): Boolean {
        val flightsData = directFlightsRepository.directFlightsData
        return flightsData != null && !searchParamsRepository.isComplexSearch()
                && flightsData.departDates != null
                && (searchParamsRepository.returnDate == null
                || flightsData.returnDates != null)
    }

    fun setFirstSearchDone() {
        searchingSettingsRepository.setFirstSearchDone()
    }

    fun startSearch(searchParams: SearchParams, searchSource: SearchSource) {
        searchManager.prepareAndStartSearch(searchParams, searchSource)
    }

    fun formatMinPrice(minPrice: Long): String {
        return PriceUtil.formatPriceWithCurrency(minPrice, searchParamsRepository.passengers)
    }

    /**
     * Tags each resolved place with the IATA it was looked up by, then maps the pair to (iata,
     * LatLng).
     */
    private fun getCoordinatesForSegment(segment: Segment): Observable<Pair<String, LatLng>> {
        val originPlace = getPlaceBySegmentIatas(segment.originType, segment.origin)
            .map { it to segment.origin }
        val destinationPlace = getPlaceBySegmentIatas(segment.destinationType, segment.destination)
            .map { it to segment.destination }
        return Single.merge(originPlace, destinationPlace)
            .toObservable()
            .map { (item, iata) ->
                val coordinates = checkNotNull(item.coordinates)
                iata to LatLng(coordinates.latitude, coordinates.longitude)
            }
    }

    /**
     * Converts the segment's numeric type into place types for the first lookup. If both lookups
     * are empty, toSingle emits emptyData instead of failing for lack of an item.
     */
    private fun getPlaceBySegmentIatas(type: Int, iata: String): Single<PlaceAutocompleteItem> {
        val types = SearchParamsUtils.convertToPlaceType(type)
        // Falls back to a city or airport lookup when the typed lookup finds nothing
        return placesRepository.getPlaceByParams(PlaceParams(iata, types))
            .switchIfEmpty(placesRepository.getPlaceByParams(PlaceParams(iata, arrayOf("city", "airport"))))
            .toSingle(PlaceAutocompleteItem.emptyData())
    }

    /**
     * A getter rather than a stored field, so each read returns the repository's current params.
     */
    private val searchParams: SearchParams get() = searchParamsRepository.searchParams

    fun observeDirectionSubscriptions(): Observable<BaseSubscriptionEvent> = directionSubscriptionsRepository.observe()

    fun markDirectionAsPending() = directionSubscriptionsRepository.markCurrentDirectionAsPendingSubscription()

    /**
     * Completes only when the hotel stream emits a Search.Results with isFinal set; errors from
     * the place lookup or the stream propagate.
     */
    fun startHotelsSearchingIfNeeded(): Completable {
        val searchParams = searchParamsRepository.searchParams
        // Completable.never() never completes or errors, so a caller's onComplete never runs for
        // this case.
        if (searchParams.segments.isEmpty()) return Completable.never()
        val directSegment = searchParams.segments[0]
        // Only searches with at least two segments start a hotel search: segment 0 gives the city
        // and check-in, segment 1 the check-out.
        if (searchParams.segments.size > 1) {
            val returnSegment = searchParams.segments[1]
            return placesRepository.getPlaceByIata(directSegment.destination)
                .doOnSuccess {
                    // Records the destination city code before the search starts; an empty string
                    // is stored when the place has no city code.
                    hotelsSearchInteractor.alreadySearchedCityCodes.add(it?.cityCode ?: "")
                }
                .flatMapObservable {
                    createSearchHotelsObservable(directSegment, returnSegment, searchParams.passengers)
                }
                .filter { it is Search.Results && it.isFinal }
                .firstElement()
                .ignoreElement()
        }
        // A single-segment search also returns a Completable that never completes.
        return Completable.never()
    }

    private fun createSearchHotelsObservable(
        segmentDirect: Segment,
        segmentReturn: Segment,
        passengers: Passengers
    ): Observable<Search> {
        // LocalDate.parse uses the ISO format, so a segment date that is not yyyy-MM-dd throws
        // DateTimeParseException. andThen subscribes to searchStream only after the background
        // search start completes.
        return hotelsSearchInteractor.startHotelsCitySearchInBackground(
            segmentDirect.destination,
            LocalDate.parse(segmentDirect.date),
            LocalDate.parse(segmentReturn.date),
            passengers,
            Constants.SearchStartSource.TICKETS_WAITING
        ).andThen(hlSearchRepository.searchStream)
    }
}
