/*
 * Sets out the objects the host app must supply to the profile feature. ProfileFeatureComponent
 * lists this interface as a component dependency, so Dagger turns each method's return type into a
 * binding. Classes inside the feature can then inject these types without seeing the host's own
 * graph. An implementation is handed to ProfileFeatureComponent.Factory.create, which
 * ProfileFragment.create calls.
 */
package com.calbelor.feature.profile.di

import android.app.Application
import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsTracker
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.AccountApi
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.auth.feature.AuthFeatureAvailability
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.di.qualifier.AppVersion
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface ProfileFeatureDependencies {

    fun application(): Application

    @AppVersion
    fun appVersion(): String

    @AppVersion
    fun appVersionCode(): Int

    fun buildInfo(): BuildInfo

    fun rxSchedulers(): RxSchedulers

    fun stringProvider(): StringProvider

    fun statisticsTracker(): StatisticsTracker

    fun profilePreferences(): ProfilePreferences

    fun analyticsPreferences(): AnalyticsPreferences

    fun authAvailability(): AuthFeatureAvailability

    fun authProcessor(): AuthProcessor

    fun developerFeatureAvailability(): DeveloperFeatureAvailability

    fun accountApi(): AccountApi

    fun accountDataSynchronizer(): AccountDataSynchronizer

    fun favoritesSynchronizer(): FavoritesSynchronizer

    fun rateUsConditionsTracker(): RateUsConditionsTracker

    fun feedbackEmailComposer(): FeedbackEmailComposer

    fun searchRepository(): SearchRepository

    fun currencyRepository(): CurrencyRepository

    fun remoteConfigRepository(): HlRemoteConfigRepository

    fun featureFlagsRepository(): FeatureFlagsRepository

    fun amplitudeTracker(): AmplitudeTracker

    /**
     * This navigator is the feature's only route to screens defined outside it, and the host app
     * decides where each call leads.
     */
    fun externalNavigator(): ProfileFeatureExternalNavigator

    /**
     * The shared app router, handed out alongside the feature-specific navigator above.
     */
    fun appRouter(): AppRouter
}
