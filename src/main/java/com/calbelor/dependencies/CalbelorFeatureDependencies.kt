/*
 * Top-level factory functions that put together each feature's dependency object from the app's
 * shared components. Every function except the last asks a Dagger-generated component for a new
 * instance and passes in the APIs returned by the matching Component.get() calls, so the feature
 * only ever sees the returned interface. Functions with parameters (rate-us config, search params,
 * location-picker data and emitter) bind those caller values into the graph next to the shared
 * APIs. The feature-flags function instead builds an anonymous implementation that delegates to
 * the application component. Nothing is cached here, so each call yields a separate object.
 */
package com.calbelor.dependencies

import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.favorites.di.FavoritesAnalyticsComponent
import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.api.di.NetworkComponent
import com.calbelor.api.di.NetworkKeysComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.auth.di.CoreAuthComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.email.di.CoreFeedbackEmailComponent
import com.calbelor.core.favorites.di.CoreFavoritesComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.di.CoreRateUsComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.dependencies.impl.DaggerHotelFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerLocationPickerFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerProfileFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerRateUsFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerRootSearchFormFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerSearchFeatureDependenciesComponent
import com.calbelor.dependencies.impl.DaggerSearchFormFeatureDependenciesComponent
import com.calbelor.dependencies.impl.SearchFormFeatureModule
import com.calbelor.dependencies.navigator.FeatureNavigatorComponent
import com.calbelor.feature.locationpicker.LocationPickerFeatureDependencies
import com.calbelor.feature.locationpicker.LocationPickerInitialData
import com.calbelor.feature.profile.di.ProfileFeatureDependencies
import com.calbelor.rateus.RateUsFeatureDependencies
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.di.HotelFeatureDependencies
import com.calbelor.ui.screen.search.SearchFeatureDependencies
import com.calbelor.ui.screen.searchform.nested.SearchFormFeatureDependencies
import com.calbelor.ui.screen.searchform.root.RootSearchFormFeatureDependencies
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.feature.featureflags.FeatureFlagsSettingsDependencies
import com.ixdelia.maps.model.LatLng
import com.ixdelia.utils.BuildInfo
import io.reactivex.SingleEmitter

/**
 * Each call creates a new component through Dagger's factory, and the named arguments must match
 * the factory's create parameters one for one. Adding a dependency to the component therefore
 * means adding a matching argument here. All thirteen get() calls run eagerly in argument order,
 * and if any of them throws, no component is created.
 */
fun profileFeatureDependencies(): ProfileFeatureDependencies =
    DaggerProfileFeatureDependenciesComponent.factory().create(
        appAnalyticsApi = AppAnalyticsComponent.get(),
        applicationApi = ApplicationComponent.get(),
        baseAnalyticsApi = BaseAnalyticsComponent.get(),
        coreAccountDataSyncApi = CoreAccountDataSyncComponent.get(),
        coreAuthApi = CoreAuthComponent.get(),
        coreDeveloperApi = CoreDeveloperComponent.get(),
        coreFeedbackEmailApi = CoreFeedbackEmailComponent.get(),
        coreProfileApi = CoreProfileComponent.get(),
        coreRateUsApi = CoreRateUsComponent.get(),
        coreUtilsApi = CoreUtilsComponent.get(),
        featureNavigatorApi = FeatureNavigatorComponent.get(),
        calbelorSdkApi = CalbelorSdkComponent.get(),
        networkApi = NetworkComponent.get()
    )

/**
 * The config is the only caller-supplied value. It is bound as an instance beside five shared
 * APIs, so each caller can get a rate-us graph built around its own RateUsConfig.
 */
fun rateUsFeatureDependencies(config: RateUsConfig): RateUsFeatureDependencies =
    DaggerRateUsFeatureDependenciesComponent.factory().create(
        rateUsConfig = config,
        applicationApi = ApplicationComponent.get(),
        baseAnalyticsApi = BaseAnalyticsComponent.get(),
        coreFeedbackEmailApi = CoreFeedbackEmailComponent.get(),
        coreRateUsApi = CoreRateUsComponent.get(),
        coreUtilsApi = CoreUtilsComponent.get()
    )

/**
 * This graph takes seventeen shared APIs and no caller data. It is the only function in this file
 * that passes NetworkKeysComponent, so anything in the hotel graph that needs network keys depends
 * on this argument.
 */
fun hotelFeatureDependencies(): HotelFeatureDependencies =
    DaggerHotelFeatureDependenciesComponent.factory().create(
        appAnalyticsApi = AppAnalyticsComponent.get(),
        applicationApi = ApplicationComponent.get(),
        baseAnalyticsApi = BaseAnalyticsComponent.get(),
        coreAccountDataSyncApi = CoreAccountDataSyncComponent.get(),
        coreDeveloperApi = CoreDeveloperComponent.get(),
        coreFavoritesApi = CoreFavoritesComponent.get(),
        coreFeedbackEmailApi = CoreFeedbackEmailComponent.get(),
        coreFiltersApi = CoreFiltersComponent.get(),
        coreLocationApi = CoreLocationComponent.get(),
        coreProfileApi = CoreProfileComponent.get(),
        coreSearchApi = CoreSearchComponent.get(),
        coreUtilsApi = CoreUtilsComponent.get(),
        featureNavigatorApi = FeatureNavigatorComponent.get(),
        calbelorSdkApi = CalbelorSdkComponent.get(),
        networkApi = NetworkComponent.get(),
        networkKeysApi = NetworkKeysComponent.get(),
        searchAnalyticsApi = SearchAnalyticsComponent.get()
    )

/**
 * This graph takes only four shared APIs and no caller data.
 */
fun rootSearchFormFeatureDependencies(): RootSearchFormFeatureDependencies =
    DaggerRootSearchFormFeatureDependenciesComponent.factory().create(
        appAnalyticsApi = AppAnalyticsComponent.get(),
        applicationApi = ApplicationComponent.get(),
        baseAnalyticsApi = BaseAnalyticsComponent.get(),
        calbelorSdkApi = CalbelorSdkComponent.get()
    )

/**
 * This function uses Dagger's builder instead of a factory. Each setter supplies one dependency,
 * and build() throws if a required one was never set, so a new dependency needs its own setter
 * call in this chain. searchParams may be null. It is passed unchanged into
 * SearchFormFeatureModule, and that module decides what a null means for the form.
 */
fun searchFormFeatureDependencies(searchParams: SearchParams?): SearchFormFeatureDependencies =
    DaggerSearchFormFeatureDependenciesComponent.builder()
        .appAnalyticsApi(AppAnalyticsComponent.get())
        .applicationApi(ApplicationComponent.get())
        .coreDatabaseApi(CoreDatabaseComponent.get())
        .coreLocationApi(CoreLocationComponent.get())
        .coreProfileApi(CoreProfileComponent.get())
        .coreUtilsApi(CoreUtilsComponent.get())
        .featureNavigatorApi(FeatureNavigatorComponent.get())
        .calbelorSdkApi(CalbelorSdkComponent.get())
        .networkApi(NetworkComponent.get())
        .searchFormFeatureModule(SearchFormFeatureModule(searchParams))
        .build()

/**
 * This graph takes sixteen shared APIs and no caller data. Besides the search APIs it also pulls
 * in the favorites and filters analytics APIs.
 */
fun searchFeatureDependencies(): SearchFeatureDependencies =
    DaggerSearchFeatureDependenciesComponent.factory().create(
        appAnalyticsApi = AppAnalyticsComponent.get(),
        applicationApi = ApplicationComponent.get(),
        coreDeveloperApi = CoreDeveloperComponent.get(),
        coreFavoritesApi = CoreFavoritesComponent.get(),
        coreFiltersApi = CoreFiltersComponent.get(),
        coreLocationApi = CoreLocationComponent.get(),
        coreProfileApi = CoreProfileComponent.get(),
        coreRateUsApi = CoreRateUsComponent.get(),
        coreSearchApi = CoreSearchComponent.get(),
        coreUtilsApi = CoreUtilsComponent.get(),
        favoritesAnalyticsApi = FavoritesAnalyticsComponent.get(),
        featureNavigatorApi = FeatureNavigatorComponent.get(),
        filtersAnalyticsApi = FiltersAnalyticsComponent.get(),
        calbelorSdkApi = CalbelorSdkComponent.get(),
        networkApi = NetworkComponent.get(),
        searchAnalyticsApi = SearchAnalyticsComponent.get()
    )

/**
 * The start point is wrapped in LocationPickerInitialData before it is bound. The emitter is bound
 * as-is, which ties this graph to the caller's Single<LatLng>. Only the application API is shared,
 * so the picker graph reaches nothing else from the app.
 */
fun locationPickerFeatureDependencies(
    initialLocation: LatLng,
    emitter: SingleEmitter<LatLng>
): LocationPickerFeatureDependencies = DaggerLocationPickerFeatureDependenciesComponent.builder()
    .bindInitialData(LocationPickerInitialData(initialLocation))
    .bindResultEmitter(emitter)
    .applicationApi(ApplicationComponent.get())
    .build()

/**
 * This function is not Dagger-generated. It fetches the application component once per call, and
 * the anonymous object keeps that reference for as long as it is alive.
 */
fun featureFlagsSettingsDependencies(): FeatureFlagsSettingsDependencies {
    val appComponent = ApplicationComponent.get()
    return object : FeatureFlagsSettingsDependencies {
        // The app type is read through buildInfo() on every call rather than captured when the
        // object is created.
        override fun appType(): BuildInfo.AppType = appComponent.buildInfo().appType
        // Each call asks appComponent again. Whether the same storage instance comes back each
        // time therefore depends on how the application component provides it.
        override fun overriddenValueStorage(): FeatureFlagsOverriddenValueStorage =
            appComponent.featureFlagsOverriddenValueStorage()
        override fun defaultValueStorage(): FeatureFlagsDefaultValueStorage =
            appComponent.featureFlagsDefaultValueStorage()
    }
}
