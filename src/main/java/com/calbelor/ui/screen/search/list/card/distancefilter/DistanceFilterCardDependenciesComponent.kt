/*
 * Dagger generates this component as the implementation of DistanceFilterCardDependencies and
 * answers each of its nine methods from the six core APIs given to the factory.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.calbelor.analytics.filters.FiltersAnalyticsApi
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/** Builds DistanceFilterCardDependencies from the APIs of the core components. */
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        FiltersAnalyticsApi::class,
        CoreFiltersApi::class,
        SearchAnalyticsApi::class
    ]
)
/**
 * Each inherited method needs exactly one provider among the six APIs; having none or two of them
 * is a Dagger compile error.
 */
interface DistanceFilterCardDependenciesComponent : DistanceFilterCardDependencies {

    @Component.Factory
    interface Factory {
        /**
         * All six APIs must be passed, none of them null, and Dagger matches them to the
         * dependencies list by type.
         */
        fun create(
            applicationApi: ApplicationApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            filtersAnalyticsApi: FiltersAnalyticsApi,
            coreFiltersApi: CoreFiltersApi,
            searchAnalyticsApi: SearchAnalyticsApi
        ): DistanceFilterCardDependenciesComponent
    }
}
