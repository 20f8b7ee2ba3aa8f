/*
 * Supplies the LocationProvider binding, created from the Application that
 * CoreLocationDependencies provides.
 */
package com.calbelor.core.location.di

import android.app.Application
import com.ixdelia.core.location.LocationProvider
import com.ixdelia.core.location.playservices.LocationProviderFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class CoreLocationModule {

    /**
     * Singleton scope means the component builds one provider and reuses it for every injection.
     */
    @Provides
    @Singleton
    fun provideLocationProvider(application: Application): LocationProvider {
        return LocationProviderFactory.createLocationProvider(application)
    }
}
