/*
 * Lists what SearchFeatureComponent takes as its component dependency, so each return type here
 * can be injected anywhere in the search graph, including the list and map subcomponents. The
 * factory takes one implementation of this interface. Dagger calls these methods every time their
 * type is injected and does not cache the result, so whether instances are shared depends only on
 * what the implementation returns. Each return type must appear once, because two methods
 * returning the same type would give Dagger two bindings for it.
 */
package com.calbelor.ui.screen.search

import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.favorites.FavoritesAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.analytics.search.SearchAnalyticsInteractor
import com.calbelor.api.CalbelorApi
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.ixdelia.core.location.LocationProvider
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter

/** What the search results feature needs from the host; com.calbelor.dependencies builds it. */
interface SearchFeatureDependencies {

    fun appAnalyticsData(): AppAnalyticsData

    fun appPreferences(): AppPreferences

    fun appRouter(): AppRouter

    fun buildInfo(): BuildInfo

    /**
     * ResultsMapModule takes this API client, together with SearchParams, to build the
     * PoiZoneSelectorInteractor of the results map.
     */
    fun calbelorApi(): CalbelorApi

    fun currencySignFormatter(): CurrencySignFormatter

    fun developerPreferences(): DeveloperPreferences

    fun deviceInfo(): DeviceInfo

    fun externalNavigator(): SearchFeatureExternalNavigator

    fun favoriteAnalytics(): FavoritesAnalytics

    fun favoritesRepository(): FavoritesRepository

    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor

    fun filtersRepository(): FiltersRepository

    fun locationProvider(): LocationProvider

    fun mrButler(): MrButler

    fun priceFormatter(): PriceFormatter

    fun profilePreferences(): ProfilePreferences

    fun rateUsConditionsTracker(): RateUsConditionsTracker

    fun remoteConfigRepository(): HlRemoteConfigRepository

    fun rxSchedulers(): RxSchedulers

    fun searchAnalyticsInteractor(): SearchAnalyticsInteractor

    /**
     * SearchFeatureComponent re-exposes this through its own searchPreferences(), so callers of
     * the component get what this returns.
     */
    fun searchPreferences(): SearchPreferences

    fun searchProgressBarInteractor(): SearchProgressBarInteractor

    fun searchRepository(): SearchRepository

    /**
     * ResultsMapModule also takes this to build the POI zone selector interactor.
     */
    fun stringProvider(): StringProvider

    /**
     * ResultsMapComponent re-exposes this type for the map screen.
     */
    fun valueProvider(): ValueProvider
}
