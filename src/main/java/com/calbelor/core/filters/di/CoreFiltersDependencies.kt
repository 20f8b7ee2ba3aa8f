/*
 * Each method is answered by CoreFiltersDependenciesComponent from another module's Api. Adding a
 * method here therefore needs a matching provision on one of that component's dependency Apis.
 */
package com.calbelor.core.filters.di

import android.app.Application
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What this module needs from the rest of the program.
 */
interface CoreFiltersDependencies {

    fun application(): Application

    /**
     * Comes through CoreDeveloperApi.
     */
    fun developerPreferences(): DeveloperPreferences

    /**
     * Comes through CoreFavoritesApi, so the favorites component must be built before this one.
     */
    fun favoritesRepository(): FavoritesRepository

    fun profilePreferences(): ProfilePreferences

    fun remoteConfigRepository(): HlRemoteConfigRepository

    fun rxSchedulers(): RxSchedulers

    fun searchRepository(): SearchRepository
}
