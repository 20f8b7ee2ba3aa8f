/*
 * Runs a hotel search as a reactive pipeline. newSearch first looks up nearby cities and uses them
 * to create the search. It then fans out into cached Singles for display data, location info,
 * seasons, suggestions and gate info. Each new offer response from NewSearchOffersFunction is
 * combined with that one-shot data and turned into a Search.Results by mapToResults. The returned
 * stream waits for currencies and a fixed delay, with progress emissions supplied ahead of it.
 */
package com.calbelor.sdk.engine

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.City
import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.LocationInfoResponse
import com.calbelor.api.model.Poi
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchCreateRequest
import com.calbelor.api.model.SearchDisplayData
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.api.model.Season
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.flags.RequestFlags
import com.calbelor.sdk.kotlin.getRoomAvailability
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

import java.util.concurrent.TimeUnit

class SearchEngine(
    internal val calbelorApi: CalbelorApi,
    internal val rxSchedulers: RxSchedulers,
    private val currencyRepository: CurrencyRepository,
    private val buildInfo: BuildInfo
) {

    fun newSearch(searchInitialData: SearchInitialData): Observable<Search> {

        // cache() matters here because createSearch and requestLocationInfo both subscribe to this
        // Single. Without it, each subscriber would trigger its own nearbyCities API call.
        val nearbyCities = nearbyCities(searchInitialData.searchParams)
            .subscribeOn(rxSchedulers.io())
            .cache()

        // searchInfo feeds display data, location info, both offer streams and the final
        // combineLatest. Caching it means the search is created once per newSearch call, not once
        // per subscriber.
        val searchInfo = createSearch(
            searchInitialData.searchParams,
            searchInitialData.requestFlags,
            nearbyCities
        )
            .subscribeOn(rxSchedulers.io())
            .cache()

        val displayDataSingle = searchInfo
            .requestDisplayData()
            .subscribeOn(rxSchedulers.io())
            .cache()

        val locationInfoSingle = searchInfo
            .requestLocationInfo(nearbyCities)
            .subscribeOn(rxSchedulers.io())
            .cache()


        // Derived from the cached location info, so seasons add no second location request.
        val seasonsSingle = locationInfoSingle
            .prepareSeasonsInfo(searchInitialData.searchParams)
            .subscribeOn(rxSchedulers.io())
            .cache()

        val suggestionsListSingle = suggestionsList(searchInitialData.searchParams)
            .subscribeOn(rxSchedulers.io())
            .cache()

        // Not cached, because combineLatest is its only subscriber.
        val gatesAdditionalInfo = requestGatesAdditionalInfo()
            .subscribeOn(rxSchedulers.io())

        // A fresh list is made per newSearch call and handed to NewSearchOffersFunction. Separate
        // searches never share it.
        val offerResults = mutableListOf<SearchResultResponse>()
        val searchResults = searchInfo
            .flatMapObservable(
                NewSearchOffersFunction(
                    searchEngine = this,
                    offerResults = offerResults
                )
            )

        val progressSearchResults = searchInfo
            .flatMapObservable(
                NewSearchProgressFunction(
                    searchEngine = this,
                    searchInitialData = searchInitialData,
                    searchResults = searchResults
                )
            )

        // combineLatest emits nothing until all seven sources have emitted once. After the Singles
        // settle, every later emission comes from a new filtered offer response. An error from any
        // unguarded source ends the whole stream.
        val resultsObservable = Observables
            .combineLatest(
                searchInfo.toObservable(),
                displayDataSingle.toObservable(),
                locationInfoSingle.toObservable(),
                seasonsSingle.toObservable(),
                searchResults
                    .filter(NewSearchResultsPredicate(searchInitialData)),
                suggestionsListSingle.toObservable(),
                gatesAdditionalInfo.toObservable()
            ) { info, displayData, (hotelsInCities, poisInCities), seasonsInCities, offers, suggestions, gatesInfo ->
                mapToResults(
                    searchInitialData,
                    info,
                    displayData,
                    hotelsInCities,
                    poisInCities,
                    seasonsInCities,
                    offers,
                    suggestions,
                    gatesInfo
                )
            }

        // The emitted currency value is ignored in the lambda, so currencies only act as a gate
        // before the results pipeline is subscribed.
        return currencyRepository
            .observeCurrencies()
            .flatMapObservable {
                // results are not emitted before LIVE_RESULTS_DELAY has passed
                Observables
                    .combineLatest(
                        resultsObservable,
                        Observable.timer(
                            LIVE_RESULTS_DELAY,
                            TimeUnit.MILLISECONDS,
                            rxSchedulers.io()
                        ),
                        CombineLatestFunction()
                    )
                    .startWithDefault(progressSearchResults)
            }
            .subscribeOn(rxSchedulers.io())
    }

    // region private

    private fun Single<SearchInfo>.requestDisplayData() =
        flatMap { searchInfo ->
            calbelorApi.searchDisplayData(searchInfo)
        }.subscribeOn(rxSchedulers.io())

    /**
     * Passes the nearby-cities Single into RequestLocationInfoFunction so it can reuse the cached
     * list alongside the created SearchInfo.
     */
    private fun Single<SearchInfo>.requestLocationInfo(nearbyCities: Single<List<City>>) =
        flatMap(
            RequestLocationInfoFunction(
                searchEngine = this@SearchEngine,
                nearbyCities = nearbyCities
            )
        )

    private fun Single<LocationInfoResponse>.prepareSeasonsInfo(searchParams: SearchParams): Single<Map<City, List<Season>>> {
        return map(PrepareSeasonsInfoFunction(searchParams))
    }

    /**
     * A gate counts as completed as soon as any response reports received == true for it. A
     * missing gate entry or a false/null flag counts as incomplete.
     */
    internal fun List<SearchResultResponse>.isGateCompleted(gateId: Int): Boolean {
        return any { it.gates[gateId]?.received == true }
    }

    internal fun searchResults(
        searchInfo: SearchInfo,
        receivedResults: List<SearchResultResponse>
    ): Single<SearchResultResponse> {
        // Collects every gate id seen so far, without duplicates. For example, responses with
        // gates {1, 2} and {2, 3} yield [1, 2, 3]. An empty receivedResults yields an empty list.
        val gateIds = receivedResults
            .flatMap { it.gates.keys }
            .distinct()

        return calbelorApi.searchResult(searchInfo, gateIds)
    }

    private fun requestGatesAdditionalInfo(): Single<Map<Int, GateAdditionalInfo>> {
        // A failed request is replaced by an empty list, so gate info cannot make combineLatest
        // fail. It becomes whatever RequestGatesAdditionalInfoFunction maps an empty list to.
        return calbelorApi
            .gatesAdditionalInfo()
            .onErrorReturnItem(emptyList())
            .map(RequestGatesAdditionalInfoFunction)
    }

    private fun suggestionsList(searchParams: SearchParams): Single<List<Int>> {
        // Suggestions exist only for a single-hotel destination. The smart cast lets
        // destinationData.hotelId be read directly.
        return if (searchParams.destinationData is DestinationData.Hotel) {
            calbelorApi.hotelSuggestions(
                hotelId = searchParams.destinationData.hotelId,
                checkIn = searchParams.calendarData.checkIn,
                checkOut = searchParams.calendarData.checkOut,
                adults = searchParams.guestsData.adults,
                currency = searchParams.additionalData.currency
            )
                .map(SuggestionsListFunction)
        } else {
            // Emits immediately so combineLatest is never left waiting on suggestions for city or
            // other destinations.
            Single.just(emptyList())
        }
    }

    private fun mapToResults(
        searchInitialData: SearchInitialData,
        searchInfo: SearchInfo,
        displayData: SearchDisplayData,
        hotelsInCities: Map<City, List<Hotel>>,
        poisInCities: Map<City, List<Poi>>,
        seasonsInCities: Map<City, List<Season>>,
        offerResults: List<SearchResultResponse>,
        suggestions: List<Int>,
        gatesInfoMap: Map<Int, GateAdditionalInfo>
    ): Search.Results {

        // Expects a non-empty offerResults, since last() throws on an empty list. The newest
        // response's stopFlag decides whether these results are final.
        val isComplete = offerResults.last().stopFlag
        // True when at least one gate flagged important has finished in any response so far.
        val isDirectsCompleted = searchInfo
            .gates
            .any { it.isImportant && offerResults.isGateCompleted(it.id) }

        val hotels = hotelsInCities
            .flatMap { (_, hotels) -> hotels }

        // For each hotel, the proposals from every response are concatenated in arrival order. A
        // response with no entry for the hotel contributes nothing.
        val proposals = hotels
            .map { hotel ->
                hotel to offerResults.flatMap { results ->
                    results
                        .proposalsByHotel[hotel.id]
                        ?.plusLastResponseData(isComplete, hotel, offerResults.last())
                        ?: emptyList()
                }
            }

        val hotelsWithCompletion = proposals
            .map { (hotel, proposals) ->
                val roomAvailability = if (isComplete) {
                    // Room availability is computed only on the final response. Before that every
                    // hotel reports LOADING.
                    hotel.getRoomAvailability(
                        proposals,
                        searchInitialData.searchParams,
                        isDirectsCompleted
                    )
                } else RoomsAvailability.LOADING

                // Badges from display data win only when non-empty; an empty or missing list falls
                // back to the hotel's own badges.
                GodHotel(
                    hotel = hotel,
                    offers = proposals,
                    badges = displayData.badges.badgesByHotel[hotel.id]
                        ?.takeIf { it.isNotEmpty() }
                        ?: hotel.badges,
                    hotelRank = displayData.rankByHotel[hotel.id],
                    roomsAvailability = roomAvailability
                )
            }

        // Reports a completion flag for every gate announced in searchInfo, including gates no
        // response has mentioned yet (false).
        val isGateCompletedMap = searchInfo
            .gates
            .associate { gate -> gate.id to offerResults.isGateCompleted(gate.id) }

        return Search.Results(
            initialData = searchInitialData,
            searchInfo = searchInfo,
            hotels = hotelsWithCompletion,
            suggestions = suggestions,
            vibeBadges = displayData.badges.vibeBadges,
            poisInCities = poisInCities,
            seasonsInCities = seasonsInCities,
            gatesInfoMap = gatesInfoMap,
            gatesStatusMap = isGateCompletedMap,
            isFinal = isComplete
        )
    }

    /**
     * Discounts and highlights always come from the newest response, even for proposals that
     * arrived in earlier ones.
     */
    private fun List<Proposal>.plusLastResponseData(
        finalResults: Boolean,
        hotel: Hotel,
        results: SearchResultResponse
    ): List<Proposal> {
        return if (finalResults) {
            // The copy overwrites discount and highlight, so a proposal with no entry in the
            // newest response ends up with null for both. A discount whose changePercentage is 0
            // is also turned into null.
            map { proposal ->
                proposal.copy(
                    discount = results
                        .discountsByHotel[hotel.id]?.get(proposal.gate.id)?.get(proposal.roomId)
                        ?.takeIf { it.changePercentage != 0 },
                    highlight = results
                        .highlightsByHotel[hotel.id]?.get(proposal.gate.id)?.get(proposal.roomId)
                )
            }
        } else this
    }

    private fun createSearch(
        searchParams: SearchParams,
        requestFlags: RequestFlags,
        nearbyCitiesSingle: Single<List<City>>
    ): Single<SearchInfo> {
        // Creating the search waits for nearby cities, because their ids become locationIds and
        // they can switch the search mode.
        return nearbyCitiesSingle.flatMap { nearbyCities ->
            calbelorApi.createSearch(
                SearchCreateRequest(
                    searchMode = buildInfo
                        .hotelsSearchMode
                        .switchToMetaIfRequired(searchParams, nearbyCities),
                    locationIds = nearbyCities.map { it.id },
                    targetLocationId = (searchParams.destinationData as? DestinationData.City)?.cityId,
                    targetHotelId = (searchParams.destinationData as? DestinationData.Hotel)?.hotelId,
                    location = searchParams.destinationData.location,
                    hotelIds = emptyList(),
                    checkIn = searchParams.calendarData.checkIn,
                    checkOut = searchParams.calendarData.checkOut,
                    rooms = toRooms(searchParams.guestsData.adults, searchParams.guestsData.kids),
                    currency = searchParams.additionalData.currency,
                    marker = requestFlags.marker ?: buildInfo.referrer,
                    flags = requestFlags.toMap()
                )
            )
        }
    }

    /**
     * META is never changed. BOOKING_EXCLUSIVE becomes META if the destination requires it or
     * every nearby city does. Because all() is true on an empty list, no nearby cities also
     * switches to META.
     */
    private fun BuildInfo.HotelsSearchMode.switchToMetaIfRequired(
        searchParams: SearchParams,
        nearbyCities: List<City>
    ): BuildInfo.HotelsSearchMode {
        return when (this) {
            BuildInfo.HotelsSearchMode.META -> BuildInfo.HotelsSearchMode.META
            BuildInfo.HotelsSearchMode.BOOKING_EXCLUSIVE -> {
                val isDestinationMetaSearchRequired = searchParams.destinationData.metaSearchRequired
                val isMetaSearchRequiredByNearbyCities = nearbyCities
                    .all { it.metaSearchRequired }
                if (isDestinationMetaSearchRequired || isMetaSearchRequiredByNearbyCities) {
                    BuildInfo.HotelsSearchMode.META
                } else {
                    BuildInfo.HotelsSearchMode.BOOKING_EXCLUSIVE
                }
            }
        }
    }

    private fun nearbyCities(searchParams: SearchParams): Single<List<City>> {
        // locationData pairs the destination id with a type string for city or hotel destinations.
        // Any other destination sends null and relies on coordinates alone.
        return calbelorApi.nearbyCities(
            coordinates = searchParams.destinationData.location,
            locationData = when (val destData = searchParams.destinationData) {
                is DestinationData.City -> destData.cityId to "location"
                is DestinationData.Hotel -> destData.hotelId to "hotel"
                else -> null
            },
            engine = buildInfo.hotelsSearchMode.engine
        )
    }

    /**
     * Every guest goes into a single room: all adults plus one Kid per entry in kids. A null kids
     * list gives a room with no kids.
     */
    private fun toRooms(adults: Int, kids: List<Int>?): List<SearchCreateRequest.Room> {
        val kidsInfo = kids?.map { SearchCreateRequest.Kid(it) } ?: emptyList()
        return listOf(
            SearchCreateRequest.Room(
                adultsCount = adults,
                kids = kidsInfo
            )
        )
    }

    // endregion

    companion object {

        /**
         * Read by Observable.timer with TimeUnit.MILLISECONDS, so 4000 means a four-second hold.
         */
        private const val LIVE_RESULTS_DELAY = 4000L
        internal const val RESULTS_REQUEST_STEP = 1000L
    }
}
