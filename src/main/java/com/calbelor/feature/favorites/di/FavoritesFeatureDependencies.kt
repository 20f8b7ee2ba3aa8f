/*
 * The nine objects the favorites feature takes from the host, one per provision method. A
 * component listing this interface as a dependency can inject each returned type.
 */
package com.calbelor.feature.favorites.di

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter

/** What the favorites feature needs from the host; com.calbelor.dependencies builds it. */
interface FavoritesFeatureDependencies {

    fun appRouter(): AppRouter

    fun buildInfo(): BuildInfo

    fun deviceInfo(): DeviceInfo

    /**
     * The returned navigator combines HotelScreenNavigator and SearchFormScreenNavigator, so one
     * object must handle both kinds of navigation.
     */
    fun externalNavigator(): FavoritesFeatureExternalNavigator

    fun favoritesRepository(): FavoritesRepository

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    /**
     * SearchRepository comes from the SDK package, not the favorites core package.
     */
    fun searchRepository(): SearchRepository

    fun stringProvider(): StringProvider
}
