/*
 * Builds the favorites feature's dependencies from eight module APIs. Dagger generates the
 * implementation, and each of the nine methods of FavoritesFeatureDependencies forwards to a
 * provision method on one listed API. These include appRouter, externalNavigator,
 * favoritesRepository and searchRepository. A type that no listed API exposes fails the build at
 * compile time.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.favorites.FavoritesAnalyticsApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.favorites.CoreFavoritesApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.feature.favorites.di.FavoritesFeatureDependencies
import com.calbelor.navigator.ScreenNavigatorApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * Hands the FavoritesFeature module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        AppAnalyticsApi::class,
        ApplicationApi::class,
        CoreFavoritesApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        FavoritesAnalyticsApi::class,
        CalbelorSdkApi::class,
        ScreenNavigatorApi::class
    ]
)
/**
 * The result serves as the FavoritesFeatureDependencies handed to
 * FavoritesFeatureComponent.Factory.create.
 */
internal interface FavoritesFeatureDependenciesComponent : FavoritesFeatureDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Every listed API must be passed, and the generated factory rejects null arguments. The
         * order of the parameters does not matter to Dagger, because it matches them by type.
         */
        fun create(
            appAnalyticsApi: AppAnalyticsApi,
            applicationApi: ApplicationApi,
            coreFavoritesApi: CoreFavoritesApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            favoritesAnalyticsApi: FavoritesAnalyticsApi,
            calbelorSdkApi: CalbelorSdkApi,
            screenNavigatorApi: ScreenNavigatorApi
        ): FavoritesFeatureDependenciesComponent
    }
}
