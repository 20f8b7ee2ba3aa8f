/*
 * Turns filter analytics events into tracker calls. Applying general filters only increments an
 * Amplitude user property counter. A results-filtered event increments a different counter and
 * then sends one statistics event. That event carries a snapshot of search and filter state, read
 * from the injected SearchAnalyticsData and FiltersAnalyticsData at send time, so it reports
 * whatever other code has written into them by then. Empty strings and nulls are stripped before
 * the statistics call.
 */
package com.calbelor.analytics.filters

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.search.SearchAnalyticsData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FiltersAnalytics @Inject constructor(
    private val amplitudeTracker: AmplitudeTracker,
    private val statisticsTracker: StatisticsTracker,
    private val searchAnalyticsData: SearchAnalyticsData,
    private val data: FiltersAnalyticsData
) : Analytics {

    /**
     * The when is a statement, so any event other than the two FiltersAnalyticsEvent objects
     * matches no branch and is silently ignored.
     */
    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        when (event) {
            FiltersAnalyticsEvent.OnGeneralFiltersApplied -> {
                sendGeneralFiltersAppliedEvent()
            }
            FiltersAnalyticsEvent.OnResultsFiltered -> {
                sendResultsFilteredEvent()
            }
        }
    }

    /**
     * Only a counter increment; no statistics event or parameters are sent in this case.
     */
    private fun sendGeneralFiltersAppliedEvent() {
        amplitudeTracker.incrementUserProperty("Hotels Fullscreen Filters")
    }

    /**
     * The user property is incremented before the parameters are built, so the counter still rises
     * if reading the data or sending the event throws.
     */
    private fun sendResultsFilteredEvent() {
        amplitudeTracker.incrementUserProperty("Hotels Filters")
        val params = prepareAmplitudeResultsFilteredParams()
        // mapNotNull drops entries whose value is null and wraps each remaining string key as a
        // StatisticsParam.CustomParam. For example, {"Filter Price" to 500, "Filter Stars" to
        // null} yields a single parameter for the price.
        statisticsTracker.trackEvent(
            StatisticsEvent.HotelsFilters,
            params.mapNotNull { (key, value) -> value?.let { StatisticsParam.CustomParam(key) to it } }
                .toMap<StatisticsParam, Any>()
        )
    }

    /**
     * Each holder is read with get() at call time. The string keys are the exact parameter names
     * that get reported, so renaming one changes what the statistics backend receives. The
     * trailing filterValues removes only empty strings: "" is dropped, while 0, false and null all
     * stay, and the null entries are removed later in sendResultsFilteredEvent.
     */
    private fun prepareAmplitudeResultsFilteredParams(): Map<String, Any?> {
        // mutableMapOf keeps insertion order, so the parameters reach the tracker in the order
        // listed here. The last two entries come from searchAnalyticsData rather than from the
        // filter data.
        return mutableMapOf(
            "Search ID" to searchAnalyticsData.searchId.get(),
            "Search Results" to searchAnalyticsData.searchFinished.get(),

            "Filter Referrer" to data.filterReferrer.get(),
            "Filter Type" to data.filterType.get(),
            "Filter Closed Type" to data.filterClosedType.get(),

            "Filter Restore Suggest" to data.filterRestoreSuggest.get(),
            "Filter Restore Applied" to data.filterRestoreApplied.get(),

            "Filter Price" to data.filterPrice.get(),
            "Filter Price Min" to data.filterPriceMin.get(),
            "Filter Price Max" to data.filterPriceMax.get(),

            "Filter Price Min Value" to data.filterPriceMinValue.get(),
            "Filter Price Max Value" to data.filterPriceMaxValue.get(),

            "Filter Distance" to data.filterDistance.get(),
            "Filter Distance Size" to data.filterDistanceSize.get(),

            "Filter Stars" to data.filterStars.get(),
            "Filter Stars 1" to data.filterStarsOne.get(),
            "Filter Stars 2" to data.filterStarsTwo.get(),
            "Filter Stars 3" to data.filterStarsThree.get(),
            "Filter Stars 4" to data.filterStarsFour.get(),
            "Filter Stars 5" to data.filterStarsFive.get(),

            "Filter Rating" to data.filterRating.get(),

            "Filter Food" to data.filterFood.get(),
            "Filter Cancellation" to data.filterCancellation.get(),
            "Filter Pay Now" to data.filterPayNow.get(),
            "Filter Pay Later" to data.filterPayLater.get(),

            "Filter Property Type" to data.filterPropertyType.get(),
            "Filter Hotels" to data.filterHotels.get(),
            "Filter Apartments" to data.filterApartments.get(),
            "Filter Hostels" to data.filterHostels.get(),
            "Filter Villas" to data.filterVillas.get(),

            "Filter Hide Dormitory" to data.filterHideDormitory.get(),
            "Filter Hide NoRooms" to data.filterHideNoRooms.get(),
            "Filter Bathroom" to data.filterBathroom.get(),
            "Filter Double" to data.filterBedTypeDouble.get(),
            "Filter Twin" to data.filterBedTypeTwin.get(),
            "Filter Private Pool" to data.filterPrivatePool.get(),

            "Filter Room WiFi" to data.filterRoomWifi.get(),
            "Filter Air Conditioning" to data.filterAirConditioning.get(),
            "Filter Hairdryer" to data.filterHairdryer.get(),
            "Filter Safe" to data.filterSafe.get(),
            "Filter TV" to data.filterTv.get(),
            "Filter View" to data.filterView.get(),
            "Filter Smoking" to data.filterSmoking.get(),

            "Filter Parking" to data.filterParking.get(),
            "Filter Restaurant" to data.filterRestaurant.get(),
            "Filter Pool" to data.filterPool.get(),
            "Filter Fitness" to data.filterFitness.get(),
            "Filter Pets" to data.filterPets.get(),
            "Filter Laundry" to data.filterLaundry.get(),

            "Filter Districts" to data.filterDistricts.get(),
            "Filter OTA" to data.filterOTA.get(),
            "Filter Chains" to data.filterChains.get(),
            "Filter Vibe" to data.filterVibe.get(),

            "Filter Private Beach" to data.filterPrivateBeach.get(),

            "Filter 247" to data.filter247.get(),
            "Filter SPA" to data.filterSpa.get(),
            "Filter Accessibility" to data.filterAccessibility.get(),

            "Filter Total Reviews" to data.filterTotalReviews.get(),
            "Filter Locale Reviews" to data.filterLocaleReviews.get(),

            "Filter Iteration" to data.filterIteration.get(),
            "Filter Fullscreen Iteration" to data.filterFullScreenIteration.get(),

            "Sort Type" to data.sortType.get(),
            "Sort Iteration" to data.sortIteration.get(),

            "Filter Hotel Opens" to searchAnalyticsData.uniqueHotelsOpens.get(),
            "Filter Hotel Impressions" to searchAnalyticsData.uniqueHotelsImpressions.get()
        ).filterValues { value -> value !is String || value.isNotEmpty() }
    }

    enum class FilterApplySource {
        QUICK, GENERAL, RESULTS
    }

    enum class FilterOpenSource {
        LIST, MAP
    }

    enum class FilterClosedType {
        TOOLBAR_DONE, FLOATING_DONE, NONE
    }
}
