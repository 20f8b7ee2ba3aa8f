/*
 * Dagger builds RatingFilterCardDependencies from five core APIs; unlike the other card dependency
 * components, it takes no ApplicationApi.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.analytics.filters.FiltersAnalyticsApi
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/** Builds RatingFilterCardDependencies from the APIs of the core components. */
@Component(
    dependencies = [
        CoreUtilsApi::class,
        FiltersAnalyticsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class,
        SearchAnalyticsApi::class
    ]
)
/**
 * Each of the seven methods must resolve to exactly one provider among the five APIs, or
 * compilation fails.
 */
interface RatingFilterCardDependenciesComponent : RatingFilterCardDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Every listed API must be passed and must not be null; the result goes to
         * RatingFilterCardComponent.Factory.
         */
        fun create(
            coreUtilsApi: CoreUtilsApi,
            filtersAnalyticsApi: FiltersAnalyticsApi,
            coreFiltersApi: CoreFiltersApi,
            calbelorSdkApi: CalbelorSdkApi,
            searchAnalyticsApi: SearchAnalyticsApi
        ): RatingFilterCardDependenciesComponent
    }
}
