package com.calbelor.ui.screen.filters.rating

import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/** Builds RatingFilterDependencies from the APIs of the core components. */
@Component(
    dependencies = [
        CoreUtilsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class
    ]
)
interface RatingFilterDependenciesComponent : RatingFilterDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            coreUtilsApi: CoreUtilsApi,
            coreFiltersApi: CoreFiltersApi,
            calbelorSdkApi: CalbelorSdkApi
        ): RatingFilterDependenciesComponent
    }
}
