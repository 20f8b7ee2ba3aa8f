/*
 * Declares the flights-side objects that code without injection reads by calling get() and then an
 * accessor. AppComponent extends this interface and redeclares each member, so the Dagger-built
 * component is the implementation, and the objects handed out are that component's own bindings.
 */
package ru.cyvatix.dependencies

import android.app.Application
import android.content.SharedPreferences
import android.content.res.Resources

import com.ixdelia.core.featureflags.FeatureFlagsRepository

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.di.AppComponent
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.utils.AppBuildInfo

/**
 * The flights dependencies that code without an injector (views, widgets, jobs, services) reads
 * directly. [AppComponent] provides them; [get] hands out the component built by AppComponent.init.
 */
interface CyvatixDependencies {

    fun application(): Application

    fun appBuildInfo(): AppBuildInfo

    fun appPreferences(): AppPreferences

    fun cyvatixDbManager(): CyvatixDbManager

    fun featureFlagsRepository(): FeatureFlagsRepository

    fun localeRepository(): LocaleRepository

    fun mobileIntelligenceService(): MobileIntelligenceApi.Service

    fun placesRepository(): PlacesRepository

    fun placesService(): PlacesService

    fun resources(): Resources

    fun searchParamsStorage(): SearchParamsStorage

    fun sharedPreferences(): SharedPreferences

    fun subscriptionsDBHandler(): SubscriptionsDBHandler

    companion object {

        /**
         * Delegates to AppComponent.get, so it throws IllegalStateException until
         * AppComponent.init has run; it returns the same component on each call until init runs
         * again.
         */
        fun get(): CyvatixDependencies = AppComponent.get()
    }
}
