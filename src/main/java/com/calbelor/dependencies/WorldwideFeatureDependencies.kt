/*
 * Assembles the favorites and auth features' dependency objects from shared app components.
 * Favorites is built through a Dagger factory from eight shared APIs. Auth is built through a
 * Dagger builder and lets the caller bind its own AuthProcessor. Each call creates a new
 * component.
 */
package com.calbelor.dependencies

import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.favorites.di.FavoritesAnalyticsComponent
import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.favorites.di.CoreFavoritesComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.dependencies.impl.DaggerAuthFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerFavoritesFeatureDependenciesComponent
import com.calbelor.feature.auth.di.AuthFeatureDependencies
import com.calbelor.feature.favorites.di.FavoritesFeatureDependencies
import com.calbelor.navigator.ScreenNavigatorComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent

/**
 * Unlike the functions in the other file, navigation for this graph comes from
 * ScreenNavigatorComponent rather than FeatureNavigatorComponent.
 */
fun favoritesFeatureDependencies(): FavoritesFeatureDependencies =
    DaggerFavoritesFeatureDependenciesComponent.factory().create(
        appAnalyticsApi = AppAnalyticsComponent.get(),
        applicationApi = ApplicationComponent.get(),
        coreFavoritesApi = CoreFavoritesComponent.get(),
        coreProfileApi = CoreProfileComponent.get(),
        coreUtilsApi = CoreUtilsComponent.get(),
        favoritesAnalyticsApi = FavoritesAnalyticsComponent.get(),
        calbelorSdkApi = CalbelorSdkComponent.get(),
        screenNavigatorApi = ScreenNavigatorComponent.get()
    )


/**
 * When no processor is passed, the default argument is evaluated on each call, so every such call
 * binds a new AuthProcessor.Stub. build() throws if any required dependency in the chain was not
 * set.
 */
fun authFeatureDependencies(authProcessor: AuthProcessor = AuthProcessor.Stub()): AuthFeatureDependencies =
    DaggerAuthFeatureDependenciesComponent.builder()
        .bindAuthProcessor(authProcessor)
        .applicationApi(ApplicationComponent.get())
        .baseAnalyticsApi(BaseAnalyticsComponent.get())
        .coreUtilsApi(CoreUtilsComponent.get())
        .networkApi(NetworkComponent.get())
        .build()
