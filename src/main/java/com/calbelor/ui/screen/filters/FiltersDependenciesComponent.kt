/*
 * Builds a FiltersDependencies from seven upstream API components, which are passed to the
 * factory. Dagger fills every FiltersDependencies method from provision methods on those APIs, and
 * compilation fails if any type cannot be found. The result is meant to be given to
 * FiltersComponent.Factory.create.
 */
package com.calbelor.ui.screen.filters

import com.calbelor.analytics.filters.FiltersAnalyticsApi
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        CoreFiltersApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        FiltersAnalyticsApi::class,
        CalbelorSdkApi::class,
        SearchAnalyticsApi::class
    ]
)
internal interface FiltersDependenciesComponent : FiltersDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Every argument is required, and the component has no modules, so all the bindings it
         * exposes come from these seven objects.
         */
        fun create(
            applicationApi: ApplicationApi,
            coreFiltersApi: CoreFiltersApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            filtersAnalyticsApi: FiltersAnalyticsApi,
            calbelorSdkApi: CalbelorSdkApi,
            searchAnalyticsApi: SearchAnalyticsApi
        ): FiltersDependenciesComponent
    }
}
