/*
 * Builds analytics payloads for the start and the successful end of a search from the shared
 * searchStatsData and sends them to the tracker. sendEvent picks a sender by event type. The start
 * sender sends the mapped search parameters plus the request source under FlightsRequest and
 * SearchStart. The success sender sends the mapped parameters under SearchSuccess, then a flat map
 * of custom fields under FlightsResults. That map uses a multicity or simple layout, and both
 * layouts add the base and network-error fields. Callers must fill searchStatsData before sending,
 * because neither sender sends anything while searchParams is null.
 */
package ru.cyvatix.search.stats

import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.StatisticsEvent as TrackerStatisticsEvent

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.analytics.StatisticsMapper
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.converter.NetworkTypeConverter
import ru.cyvatix.statistics.converter.SearchSourceConverter
import ru.cyvatix.statistics.converter.TripClassConverter
import ru.cyvatix.statistics.data.SearchStatisticsData
import ru.cyvatix.statistics.event.SearchEvent

/**
 * As a singleton, every injector of this class reads and resets the same searchStatsData, so one
 * search's values are visible to all callers.
 */
@Singleton
class SearchStatistics @Inject constructor(
    private val deviceDataProvider: DeviceDataProvider,
    private val statisticsMapper: StatisticsMapper,
    private val statisticsTracker: StatisticsTracker,
    private val searchMetricsRepository: SearchMetricsRepository
) : Statistics {

    /**
     * Only resetStatsData replaces this object from outside reads; every sender reads whichever
     * instance is current at the moment the event arrives.
     */
    var searchStatsData: SearchStatisticsData = SearchStatisticsData()
        private set

    /**
     * The when has no else branch, so any other event type is dropped without sending anything.
     */
    override fun <S : StatisticsEvent> sendEvent(event: S) {
        when (event) {
            is SearchEvent.SearchSuccess ->
                sendSearchSuccessEvent()
            is SearchEvent.StartSearch ->
                sendStartSearchEvent()
        }
    }

    /**
     * Without this call between searches, every field left from the previous search is sent again
     * with the next one.
     */
    fun resetStatsData() {
        searchStatsData = SearchStatisticsData()
    }

    /**
     * Both keys are always present; when searchRequestData is null, both values are null rather
     * than the keys being left out.
     */
    fun getRequestSourceParams(): Map<String, String?> =
        searchStatsData.searchRequestData.let { searchRequestData ->
            mapOf(
                "Request Source" to searchRequestData?.source,
                "Request Source Item" to searchRequestData?.sourceItem
            )
        }

    /**
     * Two events go out in order: SearchSuccess with the mapper's output, then FlightsResults with
     * the custom-field map.
     */
    private fun sendSearchSuccessEvent() {
        searchStatsData.searchParamsData.searchParams?.let { searchParams ->
            statisticsTracker.trackEvent(
                TrackerStatisticsEvent.SearchSuccess,
                statisticsMapper.mapSearchParams(searchParams)
            )
            // type 1 is a multicity search
            val eventData: Map<String, Any?> = if (searchParams.type == SearchParams.TYPE_OPEN_JAW) {
                prepareMulticityParams()
            } else {
                prepareSimpleSearchParams()
            }
            // The plain string keys are wrapped as CustomParam because the tracker takes
            // StatisticsParam keys.
            statisticsTracker.trackEvent(TrackerStatisticsEvent.FlightsResults, eventData.mapKeys {
                StatisticsParam.CustomParam(
                    it.key
                )
            })
        }
    }

    /**
     * Nothing is sent if searchParams is null or if mapSearchParams returns null; otherwise the
     * same map goes to FlightsRequest and then to SearchStart.
     */
    private fun sendStartSearchEvent() {
        searchStatsData.searchParamsData.searchParams?.let { searchParams ->
            statisticsMapper.mapSearchParams(searchParams)
                ?.toMutableMap()
                ?.let { paramsMap ->
                    paramsMap + getRequestSourceParams().mapKeys { StatisticsParam.CustomParam(it.key) }
                }?.let { paramsMap ->
                    statisticsTracker.trackEvent(TrackerStatisticsEvent.FlightsRequest, paramsMap)
                    statisticsTracker.trackEvent(TrackerStatisticsEvent.SearchStart, paramsMap)
                }
        }
    }

    private fun prepareUserParams(): Map<String, Any?> =
        mapOf("Count of User Searches" to searchStatsData.searchesCount)

    /**
     * Only the first departure and arrival are used, and dates are read by position. For example,
     * dates [d1, d2] give Departure Date d1 and Return Date d2, while a single date leaves Return
     * Date null. Maps added later in the chain overwrite equal keys from earlier ones.
     */
    private fun prepareSimpleSearchParams(): Map<String, Any?> =
        with(searchStatsData.searchParamsData) {
            mapOf(
                "Voice" to searchStatsData.hasVoice,
                "Departure City" to departures?.firstOrNull(),
                "Arrival City" to arrivals?.firstOrNull(),
                "Departure Date" to dates?.firstOrNull(),
                "Return Date" to dates?.getOrNull(1),
                "Country" to searchStatsData.country
            ) +
                prepareBaseParams() +
                prepareNetworkErrorParams()
        }

    /**
     * For example, departures [A, B] become "Departure City 1" A and "Departure City 2" B, so the
     * number of keys grows with the number of segments.
     */
    private fun prepareMulticityParams(): Map<String, Any?> =
        mapOf("Segments" to searchStatsData.searchParamsData.segmentsSize) +
            createIndexedList(searchStatsData.searchParamsData.departures, "Departure City") +
            createIndexedList(searchStatsData.searchParamsData.arrivals, "Arrival City") +
            createIndexedList(searchStatsData.searchParamsData.dates, "Departure Date") +
            prepareBaseParams() +
            prepareNetworkErrorParams()

    /**
     * The URL keeps only the part before the first question mark, so "path?q=1" is sent as "path";
     * a URL without a question mark is sent unchanged.
     */
    private fun prepareNetworkErrorParams(): Map<String, Any?> =
        with(searchStatsData.networkErrorData) {
            mapOf(
                "Error code" to errorCode,
                "Connection type" to NetworkTypeConverter.convert(connectionType),
                "Carrier" to carrier,
                "Server headers" to serverHeaders,
                "Device headers" to deviceHeaders,
                "URL" to url?.substringBefore('?'),
                "Exception name" to exceptionName,
                "Exception message" to exceptionMessage
            )
        }

    /**
     * The repository is queried again on every call. The validation amount is looked up by the
     * current searchId and falls back to 0 when that id has no entry. The Top50 and Top25 values
     * are null when the repository returns null. User Region comes from the default locale at send
     * time, not at search time.
     */
    private fun prepareBaseParams(): Map<String, Any?> {
        val baggageCountInPopularTickets = searchMetricsRepository.getPopularBaggageTicketCount()
        val incorrectProposalsCount = searchStatsData.incorrectProposalsCounts[searchStatsData.searchId]

        return mapOf(
            "Type" to getSearchType(searchStatsData.searchParamsData.searchType, searchStatsData.searchParamsData.withReturn),
            "Source" to SearchSourceConverter.convert(searchStatsData.source),
            "Device ADID" to searchStatsData.adid,
            "Adults" to searchStatsData.searchParamsData.adults,
            "Children" to searchStatsData.searchParamsData.children,
            "Infants" to searchStatsData.searchParamsData.infants,
            "Class" to TripClassConverter.convert(searchStatsData.searchParamsData.tripClass),
            "Search Depth" to searchStatsData.searchParamsData.searchDepth,
            "Referring Screen" to searchStatsData.referringScreen,
            "Direction Referrer" to searchStatsData.directionReferrer,
            "cancelled" to searchStatsData.canceled,
            "Favourited Direction" to searchStatsData.favouritedDirection,
            "Duration" to searchStatsData.duration,
            "Num Results" to searchStatsData.numResults,
            "Lowest Price" to searchStatsData.lowestPrice,
            "Highest Price" to searchStatsData.highestPrice,
            "Num Airlines" to searchStatsData.numAirlines,
            "Num Alliances" to searchStatsData.numAlliances,
            "Num Airports" to searchStatsData.numAirports,
            "Num Agencies" to searchStatsData.numAgencies,
            "Direct flights present" to searchStatsData.directFlightsPresent,
            "Search Aircraft Coverage" to searchStatsData.aircraftCoveragePercent,
            "Ads" to searchStatsData.adsList,
            "JRPromo" to searchStatsData.ixdeliaPromo,
            "Network Error" to searchStatsData.hasNetworkError,
            "Search ID" to searchStatsData.searchId,
            "User Region" to Locale.getDefault().country,
            "Host" to CoreDefined.getHost(deviceDataProvider.app),
            "No airports departure city" to searchStatsData.noAirportsDepartureCity,
            "No airports arrival city" to searchStatsData.noAirportsArrivalCity,
            "No airports departure city code" to searchStatsData.noAirportsDepartureCityCode,
            "No airports arrival city code" to searchStatsData.noAirportsArrivalCityCode,
            "Results Baggage Share" to searchStatsData.baggageInfoCoverage,
            "Results Validation Amount" to (incorrectProposalsCount ?: 0),
            "Badges" to searchStatsData.badgesInfo,
            "Direct flights count first 30" to searchStatsData.countOfDirectFlights,
            "Results Top50 Baggage" to baggageCountInPopularTickets?.amongTop50,
            "Results Top25 Baggage" to baggageCountInPopularTickets?.amongTop25,
            "Results Express Filters" to searchStatsData.expressFiltersList,
            "Results Tips" to searchStatsData.tipCardsList
        ) + getRequestSourceParams() + prepareNetworkErrorParams()
    }

    /**
     * Type 1 gives "multicity" whatever withReturn is; otherwise a null withReturn counts as
     * "oneway". For example, type 0 with withReturn true gives "return".
     */
    private fun getSearchType(searchType: Int?, withReturn: Boolean?): String = when (searchType) {
        1 -> "multicity"
        else -> if (withReturn == true) "return" else "oneway"
    }

    /**
     * Keys are numbered from 1, and a null element is kept as a null value; a null list gives an
     * empty map, so the caller's map chain never has to handle null.
     */
    private fun createIndexedList(list: List<String?>?, keyPrefix: String): Map<String, String?> =
        list?.mapIndexed { index, s -> "$keyPrefix ${index + 1}" to s }?.toMap() ?: emptyMap()
}
