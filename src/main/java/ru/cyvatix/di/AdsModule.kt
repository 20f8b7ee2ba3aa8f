/*
 * Supplies the two ad objects of the app component. As a Kotlin object with @JvmStatic providers
 * it needs no instance, so the component's factory takes none.
 */
package ru.cyvatix.di

import android.app.Application

import cyvatix.common.ads.api.AdvertisementProvider
import cyvatix.flights.ads.core.FlightsAdvertisementProvider
import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object AdsModule {

    /**
     * Wraps the provider the host app passes to AppComponent.init.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideFlightsAdvertisementProvider(
        advertisementProvider: AdvertisementProvider
    ): FlightsAdvertisementProvider {
        return FlightsAdvertisementProvider(advertisementProvider)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideMediaBannerWebPageLoader(application: Application): MediaBannerWebPageLoader {
        return MediaBannerWebPageLoader(application)
    }
}
