/*
 * Lists, as provision methods, every object the hotel graph takes from outside. Because
 * HotelComponent declares this interface as a dependency, each method here becomes a binding of
 * that graph, and nothing else on the implementing object is visible to it. A class in the feature
 * that needs a further app-level type therefore requires a new method here and its implementation
 * in the host.
 */
package com.calbelor.ui.screen.hotel.di

import android.app.Application
import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsTracker
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.search.SearchAnalytics
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.api.CalbelorApi
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.di.qualifier.Token
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.core.location.LocationProvider
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.RxSchedulers

/**
 * Everything the hotel screen needs from the host app; the host implements this and passes it to
 * the component factory.
 */
interface HotelFeatureDependencies {

    fun application(): Application

    fun appAnalytics(): AppAnalytics

    fun appAnalyticsData(): AppAnalyticsData

    fun amplitudeTracker(): AmplitudeTracker

    fun appRouter(): AppRouter

    fun authProcessor(): AuthProcessor

    fun buildInfo(): BuildInfo

    /**
     * HotelScreenModule passes this API client to the reviews repository.
     */
    fun calbelorApi(): CalbelorApi

    fun colorProvider(): ColorProvider

    fun currencySignFormatter(): CurrencySignFormatter

    fun developerPreferences(): DeveloperPreferences

    fun deviceInfo(): DeviceInfo

    fun distanceFormatter(): DistanceFormatter

    /**
     * HotelScreenPresenter receives this object through its HotelFeatureExternalNavigator
     * parameter; its supertypes give it sign-in and search-form navigation.
     */
    fun externalNavigator(): HotelFeatureExternalNavigator

    fun favoritesRepository(): FavoritesRepository

    fun feedbackEmailComposer(): FeedbackEmailComposer

    /**
     * HotelScreenModule passes this to the offers repository.
     */
    fun filtersRepository(): FiltersRepository

    fun lastKnownLocationProvider(): LastKnownLocationProvider

    fun locationProvider(): LocationProvider

    fun mrButler(): MrButler

    fun nearestLocationsProvider(): NearestLocationsProvider

    fun priceFormatter(): PriceFormatter

    fun profilePreferences(): ProfilePreferences

    fun remoteConfigRepository(): HlRemoteConfigRepository

    /**
     * The schedulers feed both repositories in HotelScreenModule, the gallery presenter and the
     * hotel screen presenter.
     */
    fun rxSchedulers(): RxSchedulers

    fun searchAnalytics(): SearchAnalytics

    fun searchAnalyticsData(): SearchAnalyticsData

    fun searchProgressBarInteractor(): SearchProgressBarInteractor

    /**
     * Feeds both repositories built in HotelScreenModule and the hotel screen presenter.
     */
    fun searchRepository(): SearchRepository

    fun statisticsTracker(): StatisticsTracker

    fun stringProvider(): StringProvider

    /**
     * The Token qualifier keeps this String binding apart from any other String; an injection site
     * must carry the same qualifier to receive it.
     */
    @Token
    fun token(): String

    fun urlShortener(): UrlShortener

    fun valueProvider(): ValueProvider
}
