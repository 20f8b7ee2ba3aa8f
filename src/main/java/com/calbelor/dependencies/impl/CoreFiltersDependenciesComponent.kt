/*
 * Dagger answers all seven methods of CoreFiltersDependencies from six Api components. Filters
 * take CoreFavoritesApi, and favorites need account sync and the database, so the filters
 * component is created after all of those.
 */
package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.core.favorites.CoreFavoritesApi
import com.calbelor.core.filters.di.CoreFiltersDependencies
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * Hands the CoreFilters module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreDeveloperApi::class,
        CoreFavoritesApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        CalbelorSdkApi::class
    ]
)
internal interface CoreFiltersDependenciesComponent : CoreFiltersDependencies {

    @Component.Factory
    interface Factory {
        /**
         * All six Apis are required and matched by type. A provision missing from all of them
         * shows up as a compile-time Dagger error here.
         */
        fun create(
            applicationApi: ApplicationApi,
            coreDeveloperApi: CoreDeveloperApi,
            coreFavoritesApi: CoreFavoritesApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            calbelorSdkApi: CalbelorSdkApi
        ): CoreFiltersDependenciesComponent
    }
}
