/*
 * Lists the outside objects the filters component needs. FiltersComponent names this interface as
 * a component dependency, so each method here is a provision method Dagger can use to satisfy the
 * component's bindings. Most of them are exposed again by FiltersComponent, but appRouter,
 * filtersRepository and filtersAnalyticsInteractor are not.
 */
package com.calbelor.ui.screen.filters

import cyvatix.common.navigation.AppRouter
import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface FiltersDependencies {

    fun buildInfo(): BuildInfo

    fun deviceInfo(): DeviceInfo

    fun rxSchedulers(): RxSchedulers

    fun stringProvider(): StringProvider

    fun appRouter(): AppRouter

    fun appPreferences(): AppPreferences

    fun profilePreferences(): ProfilePreferences

    fun distanceFormatter(): DistanceFormatter

    /**
     * FiltersModule reads filters and sort from this repository, and both must be non-null when
     * they are requested.
     */
    fun filtersRepository(): FiltersRepository

    fun filtersAnalytics(): FiltersAnalytics

    fun filtersAnalyticsData(): FiltersAnalyticsData

    fun searchRepository(): SearchRepository

    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor
}
