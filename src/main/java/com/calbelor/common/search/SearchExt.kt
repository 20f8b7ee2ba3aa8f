/*
 * Extension helpers for starting and inspecting searches and for reading the active sort and
 * filters. startCitySearch takes the saved search params, decides between live and final results,
 * builds request flags, and starts a search with them. searchInfo reads the current state of the
 * search stream. The FiltersRepository helpers check the current sort first and then the filters,
 * to find a distance target, to tell whether a reviews-count criterion is active, and to decide
 * whether to show the metro-distance badge.
 */
package com.calbelor.common.search

import com.calbelor.api.model.SearchInfo
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.flags.RequestFlags
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.BuildInfo

/**
 * Each dependency defaults to a lookup in its component, so callers only pass the ones they want
 * to replace.
 */
fun SearchRepository.startCitySearch(
    buildInfo: BuildInfo = ApplicationComponent.get().buildInfo(),
    remoteConfig: HlRemoteConfigRepository = ApplicationComponent.get().remoteConfigRepository(),
    searchPreferences: SearchPreferences = CalbelorSdkComponent.get().searchPreferences(),
    appPreferences: AppPreferences = ApplicationComponent.get().appPreferences(),
    developerPreferences: DeveloperPreferences = CoreDeveloperComponent.get().developerPreferences(),
    filtersRepository: FiltersRepository = CoreFiltersComponent.get().filtersRepository()
) {
    val searchParams = searchPreferences.searchParams.get()

    // Live search once the user has done enough searches, or always in booking-exclusive mode
    val isLiveSearch = buildInfo.hotelsSearchMode == BuildInfo.HotelsSearchMode.BOOKING_EXCLUSIVE ||
            remoteConfig.abLiveSearchEnabled() &&
            appPreferences.searchCount.get() >= remoteConfig.abLiveSearchInitialThreshold()
    // In the isLiveSearch check above, && binds tighter than ||, so booking-exclusive mode alone
    // is enough. Otherwise the A/B flag must be on and the search count must reach the threshold,
    // e.g. with a threshold of 3, a count of 3 qualifies and a count of 2 does not.
    startSearch(
        SearchInitialData(
            searchParams = searchParams,
            requestFlags = RequestFlags.Factory.citySearchFromSearchForm(
                appPreferences = appPreferences,
                developerPreferences = developerPreferences,
                searchPreferences = searchPreferences,
                searchParams = searchParams
            ),
            liveSearchEnabled = (isLiveSearch || developerPreferences.forceLiveResults.get()) &&
                    !developerPreferences.forceFinalResults.get(),
            isRepeatedSearch = searchPreferences.lastSearchSearchParams
                .takeIf { it.isSet }
                ?.get()
                ?.equalsTo(searchParams) == true
        )
    )
}

/**
 * Only the Progress and Results states carry search info; any other state returns null.
 */
fun SearchRepository.searchInfo(): SearchInfo? {
    val searchState = searchStream.value
    return when (searchState) {
        is Search.Progress -> searchState.searchInfo
        is Search.Results -> searchState.searchInfo
        else -> null
    }
}

/**
 * Only the destination and calendar are compared, so params that differ only in other fields count
 * as equal.
 */
private fun SearchParams.equalsTo(
    params: SearchParams
): Boolean {
    return destinationData == params.destinationData && calendarData == params.calendarData
}

/**
 * A by-distance sort takes precedence: its target is returned even when a distance filter is also
 * enabled. The filter's target is used only when that filter is enabled, and the result is null if
 * neither applies.
 */
internal fun FiltersRepository.getActiveSortOrFilterDistanceTarget(): DistanceTarget? {
    val activeSort = sort
        ?.takeIf { sort -> sort.type is Sort.Type.ByDistance }
        ?.run { type as Sort.Type.ByDistance }
        ?.distanceTarget
    if (activeSort != null) {
        return activeSort
    }
    return filters
        ?.distanceFilter
        ?.takeIf { filter -> filter.isEnabled }
        ?.params
        ?.let { params -> params.distanceTarget }
}

/**
 * This is true if the sort is by reviews count or the reviews-count filter is enabled, and false
 * when both are null.
 */
internal fun FiltersRepository.isActiveSortOrFilterReviewsCount(): Boolean {
    if (sort?.type == Sort.Type.ByReviewsCount) return true
    if (filters?.reviewsCountFilter?.isEnabled == true) return true
    return false
}

/**
 * This is true only when a distance filter exists, is disabled, targets the city center, and the
 * sort is not by distance. Any null along the way gives false.
 */
internal fun FiltersRepository.shouldShowDistanceToMetroBadge(): Boolean =
    filters
        ?.distanceFilter
        ?.takeIf { filter ->
            !filter.isEnabled && filter.params?.distanceTarget is
                    DistanceTarget.SingleLocation.CityCenter
        }
        ?.run { sort?.type !is Sort.Type.ByDistance }
        ?: false
