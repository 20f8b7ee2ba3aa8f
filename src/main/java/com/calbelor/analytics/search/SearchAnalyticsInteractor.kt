/*
 * Turns the search repository's stream of search stages into analytics events and the per-search
 * values those events carry. A search start resets the shared SearchAnalyticsData and fills it
 * from the search parameters. Progress and live results add the search id and the time each gate
 * first reports completion. The final results add result statistics and A/B data, and the results
 * event is sent last. The same data object is written by the UI-facing methods, which record
 * screen state, filter and map use, and each hotel's first impression and first interaction.
 */
package com.calbelor.analytics.search

import android.content.res.Resources
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchInfo
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.SearchParamsFactory
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.search.SearchScreenView
import com.ixdelia.utils.kotlin.DateUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.threeten.bp.LocalDateTime
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchAnalyticsInteractor @Inject constructor(
    searchRepository: SearchRepository,
    private val appPreferences: AppPreferences,
    private val searchAnalytics: SearchAnalytics,
    private val searchAnalyticsData: SearchAnalyticsData,
    private val appAnalytics: AppAnalytics,
    private val appAnalyticsData: AppAnalyticsData,
    private val analyticsPreferences: AnalyticsPreferences,
    private val searchAnalyticsPreferences: SearchAnalyticsPreferences,
    private val resources: Resources
) {
    /**
     * Holds the four stream subscriptions made in init.
     */
    private val disposables = CompositeDisposable()

    init {
        searchRepository.searchStream
            .subscribeBy(
                onNext = this::trackSearchStage,
                onError = { Timber.e(it) }
            )
            .addTo(disposables)

        // Stores every stage as the previous stage, except Canceled, which is stored only when the
        // stored stage is "waiting". A cancel that follows a stored results stage therefore leaves
        // that stage in place. The check reads the value before this emission writes it.
        searchRepository.searchStream
            .filter { it !is Search.Canceled || searchAnalyticsPreferences.previousSearchStage.get() == "waiting" }
            .subscribeBy(
                onNext = { searchAnalyticsPreferences.previousSearchStage.setData(it) },
                onError = { Timber.e(it) }
            )
            .addTo(disposables)

        // Only the final Results reach trackFinalResults. Non-final ones are handled by
        // trackSearchStage.
        searchRepository.searchStream
            .ofType(Search.Results::class.java)
            .filter(Search.Results::isFinal)
            .subscribeBy(
                onNext = this::trackFinalResults,
                onError = { Timber.w(it) }
            )
            .addTo(disposables)

        searchRepository.searchStream
            .ofType(Search.Error::class.java)
            .subscribeBy(
                onNext = this::trackError,
                onError = Timber::w
            )
            .addTo(disposables)
    }

    /**
     * The when statement does not cover Error or Canceled, because those stages are handled by
     * other subscriptions or not tracked at all. Final Results fall through with no action here.
     */
    private fun trackSearchStage(search: Search) {
        when (search) {
            is Search.Initial -> trackSearchStart(search)
            is Search.Progress -> trackSearchProgress(search)
            is Search.Results -> if (!search.isFinal) trackLiveResults(search)
        }
    }

    private fun trackSearchStart(search: Search) {
        // Clearing first keeps values from the previous search out of the fields that are about to
        // be filled.
        searchAnalyticsData.reset()
        val time = LocalDateTime.now()
        // The count is raised before fillSearchAnalyticsData reads it, so a first search sees 1.
        appPreferences.searchCount.increment()
        searchAnalyticsData.searchStartDateTime.set(time)
        fillSearchAnalyticsData(search.initialData)
        searchAnalytics.sendEvent(SearchAnalyticsEvent.SearchStarted)
        // This is written after SearchStarted is sent, so the event goes out before this search's
        // start time replaces the stored one.
        searchAnalyticsPreferences.previousSearchDate.set(time)
    }

    private fun trackSearchProgress(search: Search.Progress) {
        searchAnalyticsData.searchId.set(search.searchInfo.searchId)
        trackGatesCompletionTimes(search.searchInfo, search.gatesStatusMap)
    }

    private fun trackLiveResults(search: Search.Results) {
        searchAnalyticsData.searchId.set(search.searchInfo.searchId)
        trackGatesCompletionTimes(search.searchInfo, search.gatesStatusMap)
        // Only the first live batch sets the preload time; later batches find it already set and
        // leave it.
        searchAnalyticsData.searchPreloadDateTime.takeUnless { it.isSet() }?.set(LocalDateTime.now())
    }

    private fun trackGatesCompletionTimes(
        searchInfo: SearchInfo,
        gatesStatusMap: Map<Int, Boolean>
    ) {
        val time = LocalDateTime.now()
        // Only gates flagged true count. getOrPut keeps the first time a gate is seen complete. A
        // gate that is complete at progress and again at final results keeps the progress time.
        // first() throws if a completed gate id has no entry in searchInfo.gates.
        gatesStatusMap.entries.filter { it.value }.forEach { (gateId, _) ->
            val gate = searchInfo.gates.first { it.id == gateId }.name
            searchAnalyticsData.resultsGatesDurationMap.getOrPut(gate) { time }
        }
    }

    /**
     * Fills every finish-time field before ResultsReceived is sent at the end, so that event sees
     * the complete result statistics.
     */
    private fun trackFinalResults(searchResults: Search.Results) {
        val time = LocalDateTime.now()
        searchAnalyticsData.searchFinishDateTime.set(time)
        searchAnalyticsData.searchFinished.set(true)
        searchAnalyticsPreferences.previousSearchFinishDate.set(DateUtils.fromUtcTime(System.currentTimeMillis()))
        searchAnalyticsData.searchId.set(searchResults.searchInfo.searchId)
        trackGatesCompletionTimes(searchResults.searchInfo, searchResults.gatesStatusMap)
        fillAbData(searchResults.searchInfo)
        fillWithSearchData(searchResults)
        // An empty hotel list also reports a NoResults content error through app analytics.
        if (searchResults.hotels.isEmpty()) {
            appAnalytics.sendEvent(AppAnalyticsEvent.OnContentError(Constants.ContentError.NoResults))
        }
        // If no live results came first, the preload time falls back to the finish time, so it is
        // never left unset after final results.
        searchAnalyticsData.searchPreloadDateTime.takeUnless { it.isSet() }?.set(time)
        searchAnalytics.sendEvent(SearchAnalyticsEvent.ResultsReceived)
    }

    private fun trackError(searchError: Search.Error) {
        searchAnalytics.sendEvent(SearchAnalyticsEvent.SearchError(searchError.error))
    }

    fun trackFiltersOpened() {
        appAnalyticsData.currentSearchStateScreen.setData(Constants.SearchStateScreen.FILTERS)
        searchAnalyticsData.filtersOpened.set(true)
    }

    fun trackHotelOpened() {
        appAnalyticsData.currentSearchStateScreen.setData(Constants.SearchStateScreen.HOTEL)
    }

    fun trackFiltersChanged() {
        searchAnalyticsData.filtersInteracted.set(true)
    }

    /**
     * The when expression must cover every State subtype, so adding one requires a branch here.
     */
    fun trackStateChanged(state: SearchScreenView.State) {
        appAnalyticsData.currentSearchStateScreen.setData(
            when (state) {
                is SearchScreenView.State.Progress -> Constants.SearchStateScreen.PROGRESS
                is SearchScreenView.State.Results.List -> Constants.SearchStateScreen.RESULTS_LIST
                is SearchScreenView.State.Results.Map -> Constants.SearchStateScreen.RESULTS_MAP
            }
        )
        // mapOpened only ever becomes true here. Nothing in this class sets it back to false.
        if (state == SearchScreenView.State.Results.Map) {
            searchAnalyticsData.mapOpened.set(true)
        }
    }

    fun trackHotelImpression(
        hotel: GodHotel,
        searchId: String,
        source: Constants.HotelImpressionSource,
        positionInList: Int = 0
    ) {
        // A hotel id is reported once for as long as the id set keeps it. A later impression of
        // the same hotel is ignored, even with a different source or position.
        if (!searchAnalyticsData.uniqueHotelsImpressions.contains(hotel.hotel.id)) {
            searchAnalytics.sendEvent(
                SearchAnalyticsEvent.HotelImpression(hotel, searchId, source, positionInList)
            )
            searchAnalyticsData.uniqueHotelsImpressions.addData(hotel.hotel.id)
        }
    }

    fun trackHotelInteraction(
        hotel: GodHotel,
        searchId: String,
        source: Constants.HotelImpressionSource,
        positionInList: Int = 0
    ) {
        // This applies the same once-per-hotel rule as impressions, but uses its own id set, so
        // one hotel can produce both an impression and an interaction.
        if (!searchAnalyticsData.uniqueHotelsInteractions.contains(hotel.hotel.id)) {
            searchAnalytics.sendEvent(
                SearchAnalyticsEvent.HotelInteraction(hotel, searchId, source, positionInList)
            )
            searchAnalyticsData.uniqueHotelsInteractions.addData(hotel.hotel.id)
        }
    }

    private fun fillAbData(searchInfo: SearchInfo) {
        analyticsPreferences.abGroup.set(searchInfo.abGroup)
        analyticsPreferences.abName.set(searchInfo.abName)
    }

    private fun fillSearchAnalyticsData(initialData: SearchInitialData) {
        val searchParams = initialData.searchParams
        searchAnalyticsData.searchType.setData(searchParams.destinationData.type)
        searchAnalyticsData.searchName.set(searchName(searchParams))
        searchAnalyticsData.searchDepth
            .set(DateUtils.daysBetween(searchParams.calendarData.checkIn, DateUtils.today()))
        searchAnalyticsData.searchLength.set(searchParams.calendarData.nightsCount)
        searchAnalyticsData.searchAdultsCount.set(searchParams.guestsData.adults)
        searchAnalyticsData.searchCheckIn.set(searchParams.calendarData.checkIn)
        searchAnalyticsData.searchCheckOut.set(searchParams.calendarData.checkOut)
        // A missing latin name is stored as an empty string instead of null.
        searchAnalyticsData.searchLatinFullName.set(searchParams.destinationData.latinFullName ?: "")
        searchAnalyticsData.searchLatinCityName.set(searchParams.destinationData.latinCityName ?: "")
        searchAnalyticsData.searchLatinCountry.set(searchParams.destinationData.latinCountry ?: "")
        searchAnalyticsData.searchAdultsCount.set(searchParams.guestsData.adults)
        searchAnalyticsData.searchKidsCount.set(searchParams.guestsData.kids.size)
        searchAnalyticsData.searchChildrenCount.set(searchParams.guestsData.childrenCount)
        searchAnalyticsData.searchInfantCount.set(searchParams.guestsData.infantCount)
        searchAnalyticsData.searchCurrency.set(searchParams.additionalData.currency)
        searchAnalyticsData.searchRepeat.set(initialData.isRepeatedSearch)
        // This is true only on the first search, since the count was raised to 1 just before, and
        // only when the parameters match the defaults.
        searchAnalyticsData.searchDefault
            .set(appPreferences.searchCount.get() == 1 && isDefaultSearchParams(searchParams))
        searchAnalyticsData.contentId.setData(searchParams.destinationData)
        // A map point has no city, so the location id and the content id set just above are both
        // removed.
        if (searchParams.destinationData !is DestinationData.MapPoint) {
            searchAnalyticsData.searchLocationId.set(searchParams.destinationData.cityId)
        } else {
            searchAnalyticsData.searchLocationId.remove()
            searchAnalyticsData.contentId.remove()
        }
        // A hotel id is kept only for hotel destinations; any other type clears the value from the
        // previous search.
        if (searchParams.destinationData is DestinationData.Hotel) {
            searchAnalyticsData.hotelId.set(searchParams.destinationData.hotelId)
        } else {
            searchAnalyticsData.hotelId.remove()
        }
    }

    private fun fillWithSearchData(results: Search.Results) {
        val soldOutCount = results.hotels.count { it.roomsAvailability == RoomsAvailability.SOLD_OUT }
        val noRoomsCount = results.hotels.count { it.roomsAvailability == RoomsAvailability.NO_ROOMS }
        val hotelsCount = results.hotels.size
        searchAnalyticsData.resultsHotels.set(hotelsCount)
        searchAnalyticsData.resultsSoldOut.set(soldOutCount)
        searchAnalyticsData.resultsNoRooms.set(noRoomsCount)
        // Counts hotels that have at least one offer with a highlight.
        searchAnalyticsData.resultsHighlighted.set(results.hotels.filter { hotel ->
            hotel.offers.any { it.highlight != null }
        }.size)
        fillWithCommonSearchData(results)
        // Available hotels are the total minus both unavailable kinds. For example, 10 hotels with
        // 2 sold out and 3 with no rooms gives 5.
        searchAnalyticsData.resultsAvailable.set(hotelsCount - noRoomsCount - soldOutCount)
    }

    private fun fillWithCommonSearchData(results: Search.Results) {
        // Offers from all hotels are pooled, so the gate count and lowest price cover the whole
        // result set.
        val proposals = results.hotels.flatMap(GodHotel::offers)
        searchAnalyticsData.resultsGates.set(calculateGates(proposals))
        searchAnalyticsData.resultsLowestPrice.set(calculateLowestPrice(proposals))
        // Duplicate badge codes across hotels are collapsed, keeping first-seen order.
        searchAnalyticsData.resultsBadges.setData(
            results.hotels
                .flatMap(GodHotel::badges)
                .distinctBy { it.code }
                .map { it.code }
        )
    }

    private fun searchName(searchParams: SearchParams): String {
        val data = searchParams.destinationData
        // User location and map point both get the fixed name "Location". Hotel and unlisted types
        // use the city name, and a POI uses its location name, with null becoming "".
        return when (data.type) {
            DestinationType.HOTEL -> data.latinCityName ?: ""
            DestinationType.LOCATION_POI -> data.locationLatinName ?: ""
            DestinationType.USER_LOCATION -> "Location"
            DestinationType.MAP_POINT -> "Location"
            else -> data.latinCityName ?: ""
        }
    }

    /**
     * Counts distinct gate ids. For example, offers from gates 3, 3 and 7 give 2.
     */
    private fun calculateGates(offers: List<Proposal>): Int =
        offers.map { it.gate.id }.toSet().size

    /**
     * The offer is chosen by its USD price, but its own price is stored. Offers at 50 USD (price
     * 45) and 40 USD (price 37) give 37. An empty list gives 0.0.
     */
    private fun calculateLowestPrice(offers: List<Proposal>): Double =
        offers.minBy { it.priceInUsd }?.price ?: 0.0

    /**
     * The default form data is built only after the 2-adult and no-kids checks pass. If its
     * destination is not a City, the cast gives null, and only a null city id could match.
     */
    private fun isDefaultSearchParams(searchParams: SearchParams): Boolean =
        searchParams.guestsData.adults == 2
            && searchParams.guestsData.kids.isEmpty()
            && SearchParamsFactory.createDefaultSearchFormData(resources).let { formData ->
            (formData.destinationData as? DestinationData.City)?.cityId == searchParams.destinationData.cityId
                && formData.calendarData.checkIn == searchParams.calendarData.checkIn
                && formData.calendarData.checkOut == searchParams.calendarData.checkOut
        }
}
