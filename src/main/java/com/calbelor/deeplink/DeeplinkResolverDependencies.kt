/*
 * Gathers what resolving a deeplink draws on from other modules. The inputs are navigation, the
 * server API, stored destination history, profile and search preferences, schedulers and link
 * shortening.
 */
package com.calbelor.deeplink

import com.calbelor.api.CalbelorApi
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter

/**
 * What this module needs from the rest of the program.
 */
interface DeeplinkResolverDependencies {

    fun appRouter(): AppRouter

    fun buildInfo(): BuildInfo

    fun calbelorApi(): CalbelorApi

    /**
     * Previously picked destinations, read from the database module's storage.
     */
    fun destinationHistoryStorage(): DestinationHistoryStorage

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun searchPreferences(): SearchPreferences

    fun searchRepository(): SearchRepository

    /**
     * Declared non-null here, although networkModule in CalbelorModuleFactory accepts a nullable
     * shortener.
     */
    fun urlShortener(): UrlShortener
}
