/*
 * Lists the nine objects the distance filter card graph can inject.
 * DistanceFilterCardDependenciesComponent implements it, and DistanceFilterCardComponent.Factory
 * takes it.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

/** What this screen needs from the core components. */
interface DistanceFilterCardDependencies {

    /**
     * Dagger calls these methods on every injection, so an object is shared only if the API that
     * supplies it returns the same instance each time.
     */
    fun distanceFormatter(): DistanceFormatter

    fun filtersAnalytics(): FiltersAnalytics

    fun filtersAnalyticsData(): FiltersAnalyticsData

    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor

    fun filtersRepository(): FiltersRepository

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun searchAnalyticsData(): SearchAnalyticsData

    fun stringProvider(): StringProvider
}
