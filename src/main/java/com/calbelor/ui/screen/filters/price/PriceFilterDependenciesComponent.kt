package com.calbelor.ui.screen.filters.price

import com.calbelor.app.ApplicationApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.search.CoreSearchApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/** Builds PriceFilterDependencies from the APIs of the core components. */
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class,
        CoreSearchApi::class
    ]
)
interface PriceFilterDependenciesComponent : PriceFilterDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            applicationApi: ApplicationApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            coreFiltersApi: CoreFiltersApi,
            calbelorSdkApi: CalbelorSdkApi,
            coreSearchApi: CoreSearchApi
        ): PriceFilterDependenciesComponent
    }
}
