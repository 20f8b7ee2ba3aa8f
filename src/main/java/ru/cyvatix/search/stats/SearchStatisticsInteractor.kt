/*
 * Collects search statistics into the shared searchStatsData object of SearchStatistics and fires
 * start and success events from it. A search start fills source and params and sends StartSearch
 * at once. When a search finishes, prepareStatsData gathers counts, prices, tip cards, ads, badges
 * and location flags from the repositories on the io scheduler. The success event follows on the
 * main thread, and only for FINISHED. Network errors and incorrect proposal counts are written
 * into the same object between those calls, and resetData clears it together with
 * resultsPersistentData.
 */
package ru.cyvatix.search.stats

import android.content.SharedPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.Request
import okhttp3.Response
import ru.cyvatix.ads.brandticket.BrandTicketRepository
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.CyvatixSearchStatus
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.search.badges.BadgesInteractor
import ru.cyvatix.sort.SortFactory
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.StatsConverters
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.data.SearchRequestData
import ru.cyvatix.statistics.event.SearchEvent
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.utils.StringUtils
import timber.log.Timber

/**
 * Manages sending [SearchEvent]s for search statistics.
 * Enriches the event with details about the search.
 *
 */
class SearchStatisticsInteractor @Inject constructor(
        private val badgesInteractor: BadgesInteractor,
        private val brandTicketRepository: BrandTicketRepository,
        private val deviceDataProvider: DeviceDataProvider,
        private val planesRepository: PlanesRepository,
        private val preferences: SharedPreferences,
        private val resultsPersistentData: ResultsStatsPersistentData,
        private val searchDataRepository: SearchDataRepository,
        private val searchMetricsRepository: SearchMetricsRepository,
        private val searchStatistics: SearchStatistics,
        private val sortFactory: SortFactory,
        private val statsPrefsRepository: StatsPrefsRepository,
        private val subscriptionsDBHandler: SubscriptionsDBHandler
) {

    companion object {
        /**
         * Upper bound on how many filtered proposals directFlightCount inspects: with 50 filtered
         * proposals only the first 30 are checked.
         */
        private const val COUNT_OF_PROPOSALS_FOR_DIRECT_FLIGHT = 30
    }

    /**
     * Holds the pending finish preparation so the next sendSearchFinishedEvent can dispose it; a
     * disposed preparation no longer delivers its callbacks, so only the latest call can send
     * SearchSuccess.
     */
    private var disposable: Disposable? = null

    /**
     * Clears the in-memory stats and the persisted results stats, but does not dispose a pending
     * finish preparation.
     */
    fun resetData() {
        searchStatistics.resetStatsData()
        resultsPersistentData.reset()
    }

    /**
     * Prepares search data and sends [SearchEvent.StartSearch].
     */
    fun sendSearchStartedEvent(searchParams: SearchParams, searchSource: SearchSource) {
        val searchStatsData = searchStatistics.searchStatsData
        searchStatsData.source = searchSource.searchParamsSource
        searchStatsData.referringScreen = searchSource.referringScreen
        searchStatsData.directionReferrer = searchSource.directionReferrer
        // The request data is derived from the same SearchSource as the three fields above.
        searchStatsData.searchRequestData = SearchRequestData.create(searchSource)
        searchStatsData.searchParamsData.setData(searchParams)
        // Unlike the finish event, this one is sent synchronously on the caller's thread.
        searchStatistics.sendEvent(SearchEvent.StartSearch)
    }

    /**
     * Prepares search data and sends [SearchEvent.SearchSuccess].
     */
    fun sendSearchFinishedEvent(
            resultItems: List<ResultItem>? = null,
            searchParams: SearchParams?,
            searchStatus: CyvatixSearchStatus,
            searchInfo: SearchInfo,
            noResults: Boolean
    ) {
        // Without params nothing is prepared or sent, and an earlier pending preparation is left
        // running.
        if (searchParams == null) return
        disposable?.dispose()
        // Assembly reads repositories, the subscriptions database and the advertising id, so it
        // runs on io; the callbacks come back on the main thread.
        disposable = Completable
                .fromCallable { prepareStatsData(searchParams, searchStatus, searchInfo, noResults, resultItems) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Other statuses, such as CANCELED, still get their stats prepared,
                            // but send no event here.
                            if (searchStatus == CyvatixSearchStatus.FINISHED) {
                                searchStatistics.sendEvent(SearchEvent.SearchSuccess)
                            }
                        },
                        { // onError
                            // A failure during preparation is only logged, and no event is sent.
                            Timber.e(it)
                        }
                )
    }

    /**
     * Saves network error details.
     */
    fun setNetworkError(
            request: Request? = null,
            response: Response? = null,
            exception: Exception? = null
    ) {
        // Only the non-null arguments overwrite stored details, so separate calls can fill in
        // request, response and exception one at a time; connection type and carrier are re-read
        // on every call.
        val networkErrorData = searchStatistics.searchStatsData.networkErrorData
        request?.let { networkErrorData.setRequest(it) }
        response?.let { networkErrorData.setResponse(it) }
        exception?.let { networkErrorData.setException(it) }
        networkErrorData.connectionType = deviceDataProvider.networkType
        networkErrorData.carrier = deviceDataProvider.carrier
        // The flag is set even when all three arguments are null.
        searchStatistics.searchStatsData.hasNetworkError = true
    }

    /**
     * Save a number of proposals that does not match search params for provided search ID.
     */
    fun updateSearchIncorrectProposals(searchId: String, incorrectProposalCount: Int) {
        // Keyed by search ID; a repeat call for the same ID replaces the earlier count.
        searchStatistics.searchStatsData.incorrectProposalsCounts[searchId] = incorrectProposalCount
    }

    private fun prepareStatsData(
            searchParams: SearchParams,
            searchStatus: CyvatixSearchStatus? = null,
            searchInfo: SearchInfo? = null,
            noResults: Boolean = true,
            resultItems: List<ResultItem>?
    ) {
        val searchStatsData = searchStatistics.searchStatsData
        // A set removes repeats, so ten direct-flight tips give one "filter-direct-flights" entry;
        // null resultItems gives an empty list.
        searchStatsData.expressFiltersList = mutableSetOf<String>().apply {
            resultItems?.forEach { resultViewModel ->
                when (resultViewModel) {
                    is ResultItem.DirectFlightsTipViewModel -> add("filter-direct-flights")
                    is ResultItem.SightseeingTicketsTipViewModel -> add("filter-layover-overday")
                }
            }
        }.toList()

        // Additional group: tip card
        searchStatsData.tipCardsList = mutableSetOf<String>().apply {
            // Result items of any other type add nothing to the tip card list.
            resultItems?.forEach { resultViewModel ->
                when (resultViewModel) {
                    is ResultItem.CheaperDatesViewModel -> add("alternative-dates")
                    is ResultItem.CheaperRouteViewModel -> add("alternative-route")
                    is ResultItem.DirectFlightsViewModel -> add("direct-dates")
                    is ResultItem.HotelsPromoViewModel -> add("hotels-promo")
                    is ResultItem.MetropolisViewModel -> add("metropolis")
                }
            }
        }.toList()

        searchStatsData.hasVoice = StringUtils.removeDots(searchParams.source).equals("voice", ignoreCase = true)
        // This overwrites the source set from SearchSource in sendSearchStartedEvent with the
        // params' own source.
        searchStatsData.source = searchParams.source
        // The adid getter calls AdvertisingIdClient synchronously on each read and yields an empty
        // string when the lookup fails.
        searchStatsData.adid = adid
        searchStatsData.searchParamsData.setData(searchParams)
        searchStatsData.searchesCount = searchesCount
        // A null status, the default, also gives false.
        searchStatsData.canceled = searchStatus == CyvatixSearchStatus.CANCELED
        searchStatsData.favouritedDirection = subscriptionsDBHandler.isSubscribedToDirection(searchParams)

        searchInfo?.also {
            // For example, a search started 12,500 ms ago is stored as 12 seconds, because
            // toSeconds truncates.
            val duration = System.currentTimeMillis() - it.startSearchTime
            searchStatsData.duration = TimeUnit.MILLISECONDS.toSeconds(duration)
        }

        val searchData = searchDataRepository.searchData
        // When the repository holds no search data, every result field below keeps whatever value
        // it already had.
        searchData?.also {
            searchStatsData.numResults = it.proposals.size
            // Both prices stay null when every proposal was dropped (e.g. all their gates hidden).
            searchStatsData.lowestPrice = it.cheapestProposal?.bestPrice
            // The highest price comes from the proposal that the ByPrice comparator orders last.
            searchStatsData.highestPrice = it.proposals.maxWith(sortFactory.comparator(SortFactory.Type.ByPrice))?.bestPrice
            // Counts distinct alliance names, so three airlines in two alliances give 2.
            searchStatsData.numAlliances = it.airlines.values.asSequence().map(AirlineData::getAllianceName).toSet().size
            searchStatsData.searchId = it.searchId
            searchStatsData.directFlightsPresent = it.proposals.any { proposal: Proposal -> proposal.isDirect }
            searchStatsData.numAirlines = it.airlines.size
            searchStatsData.numAirports = it.airports.size
            searchStatsData.numAgencies = it.gatesInfo.size
            // Every flight of every proposal is flattened into one list and compared against the
            // known aircraft keys.
            searchStatsData.setAircraftsCoverage(
                    it.proposals.asSequence()
                            .flatMap { proposal -> proposal.allFlights.asSequence() }
                            .toList(),
                    planesRepository.aircrafts.keys
            )
        }
        val adsList = mutableListOf<String>().apply {
            // Add ad type if it is shown
            if (brandTicketRepository.advertProposal != null) {
                add("ticket")
            }
        }
        // adsList is assigned only when non-empty, so without an advert proposal the earlier value
        // stays.
        if (adsList.isNotEmpty()) {
            searchStatsData.adsList = adsList
        }
        // This runs after the search data block, so noResults overrides any proposal count taken
        // from it.
        if (noResults) {
            searchStatsData.numResults = 0
        }
        searchStatsData.country = statsPrefsRepository.getSavedSelectedCountry()
        val originNoAirportsCity = statsPrefsRepository.getSavedOriginNoAirportsCity()
        val destinationNoAirportsCity = statsPrefsRepository.getSavedDestinationNoAirportsCity()
        // A saved city code marks that side as a city without airports, and the code itself is
        // stored below.
        searchStatsData.noAirportsDepartureCity = originNoAirportsCity != null

        searchStatsData.noAirportsArrivalCity = destinationNoAirportsCity != null

        searchStatsData.noAirportsDepartureCityCode = originNoAirportsCity

        searchStatsData.noAirportsArrivalCityCode = destinationNoAirportsCity

        searchStatsData.baggageInfoCoverage = searchMetricsRepository.getBaggageInfoCoverage()

        // Badges that the converter maps to null are dropped.
        searchStatsData.badgesInfo = badgesInteractor.listAllBadges().mapNotNull(StatsConverters.BadgeConverter::convert)

        // Counted from filteredProposals, while numResults comes from all proposals in searchData.
        searchStatsData.countOfDirectFlights = directFlightCount
    }

    private val directFlightCount: Int
        get() {
            // take copes with short lists: 12 filtered proposals, 4 of them direct, give 4.
            val firstProposals = searchDataRepository.filteredProposals
                    .take(COUNT_OF_PROPOSALS_FOR_DIRECT_FLIGHT)
            return firstProposals.count { it.isDirect }
        }

    /**
     * Returns the advertising identifier of the user - adid.
     */
    private val adid: String
        get() = try {
            // A null info or a null id also gives an empty string.
            AdvertisingIdClient.getAdvertisingIdInfo(deviceDataProvider.app.applicationContext)?.id
                    ?: ""
        } catch (e: Exception) {
            ""
        }

    /**
     * Returns the number of searches made.
     */
    private val searchesCount: Int
        get() = preferences.getInt("PROPERTY_SEARCHES_COUNT", 0)
}
