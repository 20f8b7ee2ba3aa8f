/*
 * Dagger component for the filters feature, built by its Factory from a FiltersDependencies
 * instance and used to hand the screen its presenter, router, interactor and helpers.
 * FiltersModule adds Filters and Sort by reading them from FiltersRepository. If the repository
 * holds none, checkNotNull throws IllegalStateException, so the component can only serve these
 * when filters and sort are already set.
 */
package com.calbelor.ui.screen.filters

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Component
import dagger.Module
import dagger.Provides

@FeatureScope
@Component(
    dependencies = [FiltersDependencies::class],
    modules = [FiltersComponent.FiltersModule::class]
)
interface FiltersComponent {

    fun buildInfo(): BuildInfo

    fun deviceInfo(): DeviceInfo

    fun rxSchedulers(): RxSchedulers

    fun stringProvider(): StringProvider

    fun appPreferences(): AppPreferences

    fun profilePreferences(): ProfilePreferences

    fun filtersAnalytics(): FiltersAnalytics

    fun filtersAnalyticsData(): FiltersAnalyticsData

    /**
     * provideFilters has no scope annotation, so each request calls it again and reads the
     * repository's current value.
     */
    fun filters(): Filters

    fun sort(): Sort

    fun distanceFormatter(): DistanceFormatter

    fun router(): FiltersRouter

    fun interactor(): FiltersInteractor

    fun searchRepository(): SearchRepository

    fun presenter(): FiltersPresenter

    @Component.Factory
    interface Factory {
        fun create(
            dependencies: FiltersDependencies
        ): FiltersComponent
    }

    @Module
    class FiltersModule {

        @Provides
        fun provideFilters(filtersRepository: FiltersRepository): Filters {
            // checkNotNull turns a null repository value into an IllegalStateException at the
            // moment the binding is requested.
            return checkNotNull(filtersRepository.filters)
        }

        @Provides
        fun provideSort(filtersRepository: FiltersRepository): Sort {
            return checkNotNull(filtersRepository.sort)
        }
    }
}
