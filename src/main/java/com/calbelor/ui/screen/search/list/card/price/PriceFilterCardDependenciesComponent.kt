/*
 * Dagger generates the PriceFilterCardDependencies implementation here from eight core APIs, which
 * is more than the distance and rating cards take, and adds CoreSearchApi to the set.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.analytics.filters.FiltersAnalyticsApi
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.search.CoreSearchApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/** Builds PriceFilterCardDependencies from the APIs of the core components. */
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        FiltersAnalyticsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class,
        SearchAnalyticsApi::class,
        CoreSearchApi::class
    ]
)
/**
 * Each of the eleven inherited methods must be provided by exactly one of the eight APIs, or the
 * build fails.
 */
interface PriceFilterCardDependenciesComponent : PriceFilterCardDependencies {

    @Component.Factory
    interface Factory {
        /**
         * The parameter types must match the dependencies in the annotation, and Dagger rejects a
         * null argument when create runs.
         */
        fun create(
            applicationApi: ApplicationApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            filtersAnalyticsApi: FiltersAnalyticsApi,
            coreFiltersApi: CoreFiltersApi,
            calbelorSdkApi: CalbelorSdkApi,
            searchAnalyticsApi: SearchAnalyticsApi,
            coreSearchApi: CoreSearchApi
        ): PriceFilterCardDependenciesComponent
    }
}
