/*
 * Declares the objects the search form graph takes from outside: SearchFormFeatureComponent
 * receives an implementation through its factory, and Dagger makes each provision method's return
 * type injectable in that graph and in the pickers' subcomponents. Each type may appear only once,
 * since a second method returning the same type would be a duplicate binding in the component.
 */
package com.calbelor.ui.screen.searchform.nested

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.api.CalbelorApi
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter

/**
 * What the search form feature needs from the host; com.calbelor.dependencies builds it.
 */
interface SearchFormFeatureDependencies {

    fun appAnalytics(): AppAnalytics

    fun appAnalyticsInteractor(): AppAnalyticsInteractor

    fun appRouter(): AppRouter

    fun buildInfo(): BuildInfo

    fun calbelorApi(): CalbelorApi

    fun destinationHistoryStorage(): DestinationHistoryStorage

    /**
     * Through this navigator the feature reaches only what SearchFormFeatureExternalNavigator
     * declares, the map location picker.
     */
    fun externalNavigator(): SearchFormFeatureExternalNavigator

    /** The params the form opens with; null means the stored search params. */
    fun initialSearchParams(): SearchParams?

    fun lastKnownLocationProvider(): LastKnownLocationProvider

    fun mrButler(): MrButler

    fun nearestLocationsProvider(): NearestLocationsProvider

    fun profilePrefrences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun searchPreferences(): SearchPreferences

    fun searchRepository(): SearchRepository

    fun stringProvider(): StringProvider
}
