/*
 * Turns search analytics events into tracker calls. sendEvent routes each event subtype to a
 * private sender. Each sender reads the current values from the shared search and app analytics
 * data and the stored preferences, builds a map keyed by display names and wraps each key as a
 * CustomParam for the statistics tracker. The Amplitude tracker separately receives user-property
 * counters and an A/B experiment flag. Values are read at send time, so the data holders must be
 * filled before the matching event is sent.
 */
package com.calbelor.analytics.search

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsParam.CustomParam
import cyvatix.common.statistics.api.StatisticsTracker
import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.search.SearchAnalyticsEvent.HotelImpression
import com.calbelor.analytics.search.SearchAnalyticsEvent.HotelInteraction
import com.calbelor.analytics.search.SearchAnalyticsEvent.NotificationSend
import com.calbelor.analytics.search.SearchAnalyticsEvent.ResultsReceived
import com.calbelor.analytics.search.SearchAnalyticsEvent.SearchError
import com.calbelor.analytics.search.SearchAnalyticsEvent.SearchStarted
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

@Singleton
class SearchAnalytics @Inject constructor(
    private val statisticsTracker: StatisticsTracker,
    private val amplitudeTracker: AmplitudeTracker,
    private val appAnalyticsData: AppAnalyticsData,
    private val searchAnalyticsData: SearchAnalyticsData,
    private val searchAnalyticsPreferences: SearchAnalyticsPreferences,
    private val remoteConfig: HlRemoteConfigRepository
) : Analytics {
    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        // The when is a statement, so an event of any other subtype is dropped with no call.
        when (event) {
            is SearchStarted -> sendSearchStartedEvent()
            is SearchError -> sendSearchErrorEvent(event)
            is ResultsReceived -> sendSearchResultsReceivedEvent()
            is NotificationSend -> sendNotificationSendEvent()
            is HotelImpression -> sendHotelImpressionEvent(event)
            is HotelInteraction -> sendHotelInteractionEvent(event)
        }
    }

    private fun sendSearchResultsReceivedEvent() {
        // SearchSuccess carries the marketing params built from the content id; the display-named
        // results map goes out below as a separate HotelsResults event.
        statisticsTracker.trackEvent(
            StatisticsEvent.SearchSuccess,
            searchAnalyticsData.toMarketingParams(searchAnalyticsData.contentId.get())
        )
        amplitudeTracker.incrementUserProperty("Hotels Results")
        val resultsReceivedParams = prepareAmplitudeResultsReceivedParams()
        statisticsTracker.trackEvent(
            StatisticsEvent.HotelsResults,
            resultsReceivedParams.mapKeys { params -> CustomParam(params.key) }
        )
    }

    private fun sendSearchStartedEvent() {
        // The request counter and the experiment flag go to Amplitude before the HotelsRequest
        // event itself is tracked.
        amplitudeTracker.incrementUserProperty("Hotels Requests")
        amplitudeTracker.trackABExperiments(prepareAmplitudeSearchStartedExperimentParams())
        val searchStartedParams = prepareAmplitudeSearchStartedParams()
        statisticsTracker.trackEvent(
            StatisticsEvent.HotelsRequest,
            searchStartedParams.mapKeys { params -> CustomParam(params.key) }
        )
    }

    private fun sendSearchErrorEvent(event: SearchError) {
        // The message may be null, which is why the value type is nullable.
        val errorParams: Map<String, String?> = mapOf(
            "Exception name" to event.error::class.java.simpleName,
            "Exception message" to event.error.message
        )
        statisticsTracker.trackEvent(
            StatisticsEvent.ErrorSearchHotels,
            errorParams.mapNotNull { (key, value) -> value?.let { CustomParam(key) to it } }
                .toMap<StatisticsParam, Any>()
        )
    }

    private fun sendNotificationSendEvent() {
        // These three values are not filtered, so an empty string is sent unchanged.
        val notificationSendParams: Map<String, Any> = mapOf(
            "Search ID" to searchAnalyticsData.searchId.get(),
            "Notification Referrer" to searchAnalyticsData.notificationReferrerValue.get(),
            "Notification Type" to searchAnalyticsData.notificationTypeValue.get()
        )
        statisticsTracker.trackEvent(
            StatisticsEvent.NotificationSend,
            notificationSendParams.mapKeys { params -> CustomParam(params.key) }
        )
    }

    private fun sendHotelImpressionEvent(event: HotelImpression) {
        // Impression and interaction events each send one TokenHotel parameter.
        val hotelImpressionParams: Map<String, String> = prepareHotelImpressionParams(event)
        statisticsTracker.trackEvent(
            StatisticsEvent.HotelImpression,
            hotelImpressionParams.mapKeys { params -> CustomParam(params.key) }
        )
    }

    private fun sendHotelInteractionEvent(event: HotelInteraction) {
        val hotelInteractionParams = prepareHotelInteractionParams(event)
        statisticsTracker.trackEvent(
            StatisticsEvent.HotelInteraction,
            hotelInteractionParams.mapKeys { params -> CustomParam(params.key) }
        )
    }

    /**
     * Shared block that is merged into both the request and the results maps. The filter drops
     * only empty strings; any other value stays, so an empty search name is removed while a search
     * depth of 0 is kept.
     */
    fun prepareAmplitudeSearchCommonParams(): Map<String, Any> = (mapOf(
        "Search Date" to searchAnalyticsData.searchStartDateTime.get()
            .format(AmplitudeTracker.AMPLITUDE_DATE_FORMAT),
        "Search Type" to searchAnalyticsData.searchType.get(),
        "Search Name" to searchAnalyticsData.searchName.get(),
        "Search Depth" to searchAnalyticsData.searchDepth.get(),
        "Search Length" to searchAnalyticsData.searchLength.get(),
        "Search Adults" to searchAnalyticsData.searchAdultsCount.get(),
        "Search Kids" to searchAnalyticsData.searchKidsCount.get(),
        "Search Default" to searchAnalyticsData.searchDefault.get(),
        "Search Location ID" to searchAnalyticsData.searchLocationId.get(),
        "Search Hotel ID" to searchAnalyticsData.hotelId.get(),
        "Orientation" to appAnalyticsData.screenOrientation.get(),
        "SplitView" to appAnalyticsData.splitView.get()
    ) as Map<String, Any>)
        .filter { entry ->
            when (entry.value) {
                is String -> (entry.value as String).isNotEmpty()
                else -> true
            }
        }

    /**
     * With plus, a later map wins on a duplicate key, so the common params override any matching
     * gate or results key. Durations are whole seconds between stored timestamps: start 10:00:00,
     * preload 10:00:04 and finish 10:00:10 give Results Duration 10, Loading 6 and Preload 4.
     * Preload Hotel Open becomes true once the unique hotel opens count is above zero. The last
     * filter drops negative Int values, so -1 is removed while 0 is kept. The Long durations from
     * ChronoUnit are not Int and pass through even when negative.
     */
    private fun prepareAmplitudeResultsReceivedParams(): Map<String, Any> = (mapOf(
        "Search ID" to searchAnalyticsData.searchId.get(),
        "Results Items" to searchAnalyticsData.resultsHotels.get(),
        "Results Available" to searchAnalyticsData.resultsAvailable.get(),
        "Results Soldout" to searchAnalyticsData.resultsSoldOut.get(),
        "Results Norooms" to searchAnalyticsData.resultsNoRooms.get(),
        "Results Highlighted" to searchAnalyticsData.resultsHighlighted.get(),
        "Results Gates" to searchAnalyticsData.resultsGates.get(),
        "Results Badges" to searchAnalyticsData.resultsBadges.get(),
        "Results Lowest Price" to searchAnalyticsData.resultsLowestPrice.get(),
        "Results Duration" to ChronoUnit.SECONDS.between(
            searchAnalyticsData.searchStartDateTime.get(),
            searchAnalyticsData.searchFinishDateTime.get()
        ),
        "Results Loading Duration" to ChronoUnit.SECONDS.between(
            searchAnalyticsData.searchPreloadDateTime.get(),
            searchAnalyticsData.searchFinishDateTime.get()
        ),
        "Preload Duration" to ChronoUnit.SECONDS.between(
            searchAnalyticsData.searchStartDateTime.get(),
            searchAnalyticsData.searchPreloadDateTime.get()
        ),
        "Search Auto" to appAnalyticsData.searchAuto.get(),
        "Preload Filters Open" to searchAnalyticsData.filtersOpened.get(),
        "Preload Filters Interaction" to searchAnalyticsData.filtersInteracted.get(),
        "Preload Map Open" to searchAnalyticsData.mapOpened.get(),
        "Preload Hotel Open" to (
                searchAnalyticsData.uniqueHotelsOpens.get().toInt() > 0),
        "Preload Hotels Impressions" to searchAnalyticsData.uniqueHotelsImpressions.get(),
        "Preload Finish State" to appAnalyticsData.currentSearchStateScreen.get(),
        "Request Source" to appAnalyticsData.searchStartSource.get()
    ) + preparePreloadGatesDuration(searchAnalyticsData.resultsGatesDurationMap)
            + prepareAmplitudeSearchCommonParams())
        .filter { entry -> if (entry.value is String) (entry.value as String).isNotEmpty() else true }
        .filter { entry -> if (entry.value is Int) (entry.value as Int) >= 0 else true }

    /**
     * Each gate key is lowercased and then capitalized, so a key of ABC becomes Results Abc
     * Duration. Its value is the number of seconds from the search start to that gate's timestamp.
     */
    private fun preparePreloadGatesDuration(map: Map<String, LocalDateTime>) = map.mapKeys { (key, _) ->
        String.format("Results %s Duration", key.toLowerCase().capitalize())
    }.mapValues { (_, value) ->
        ChronoUnit.SECONDS.between(searchAnalyticsData.searchStartDateTime.get(), value)
    }

    /**
     * Only currency, repeat and request source pass through the empty-string filter. The common
     * params are already filtered, but the referrer params added after them are not, so empty
     * referrer strings are sent.
     */
    private fun prepareAmplitudeSearchStartedParams(): Map<String, Any> {
        val params = mapOf<String, Any>(
            "Search Currency" to searchAnalyticsData.searchCurrency.get(),
            "Search Repeat" to searchAnalyticsData.searchRepeat.get(),
            "Request Source" to appAnalyticsData.searchStartSource.get()
        )
            .filter { entry -> if (entry.value is String) (entry.value as String).isNotEmpty() else true } +
                prepareAmplitudeSearchCommonParams() +
                prepareAmplitudeSearchReferrerParams()
        // The map is built on every call, but it is added only when a previous search date has
        // been set.
        val previousSearchParams = prepareAmplitudePreviousSearchParams()
        return if (searchAnalyticsPreferences.previousSearchDate.isSet()) params + previousSearchParams else params
    }

    /**
     * A single flag read from remote config, passed to trackABExperiments.
     */
    private fun prepareAmplitudeSearchStartedExperimentParams() = mapOf(
        "Live Results" to remoteConfig.abLiveSearchEnabled()
    )

    /**
     * Start and Finish are the seconds from the stored timestamps to now. For example, a previous
     * search started 90 seconds ago gives 90. Each entry reads the clock with its own
     * LocalDateTime.now() call.
     */
    private fun prepareAmplitudePreviousSearchParams() = mapOf<String, Any>(
        "Previous Search Date" to searchAnalyticsPreferences.previousSearchDate.get()
            .format(AmplitudeTracker.AMPLITUDE_DATE_FORMAT),
        "Previous Search Start" to ChronoUnit.SECONDS.between(
            searchAnalyticsPreferences.previousSearchDate.get(),
            LocalDateTime.now()
        ),
        "Previous Search Finish" to ChronoUnit.SECONDS.between(
            searchAnalyticsPreferences.previousSearchFinishDate.get(),
            LocalDateTime.now()
        ),
        "Previous Search Stage" to searchAnalyticsPreferences.previousSearchStage.get()
    )
        .filter { entry ->
            when (entry.value) {
                is String -> (entry.value as String).isNotEmpty()
                else -> true
            }
        }

    /**
     * Both referrer values are returned as read, with no filtering.
     */
    private fun prepareAmplitudeSearchReferrerParams() = mapOf(
        "Search Referrer" to appAnalyticsData.searchReferrer.get(),
        "Search Referrer Button" to appAnalyticsData.searchReferrerButton.get()
    )

    /**
     * Joins the mobile token, hotel id, search id, USD minimum price and source name with "|". A
     * missing price offer becomes the text null, as in token|42|abc|null|X.
     */
    private fun prepareHotelImpressionParams(event: HotelImpression) =
        mapOf(
            "TokenHotel" to arrayOf(
                appAnalyticsData.mobileToken.get(),
                event.hotel.hotel.id,
                event.searchId,
                event.hotel.minPriceOffer?.priceInUsd,
                event.source.name
            ).joinToString("|")
        )

    /**
     * Builds the same TokenHotel string as for impressions; only the tracked event differs.
     */
    private fun prepareHotelInteractionParams(event: HotelInteraction) =
        mapOf(
            "TokenHotel" to arrayOf(
                appAnalyticsData.mobileToken.get(),
                event.hotel.hotel.id,
                event.searchId,
                event.hotel.minPriceOffer?.priceInUsd,
                event.source.name
            ).joinToString("|")
        )
}
