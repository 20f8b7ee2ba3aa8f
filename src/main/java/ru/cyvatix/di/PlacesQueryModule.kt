package ru.cyvatix.di

import com.google.android.gms.location.FusedLocationProviderApi
import com.google.android.gms.location.LocationServices

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
open class PlacesQueryModule {

    /**
     * The fused location API of Play Services, used to find the places near the user.
     */
    @Provides
    @Singleton
    open fun provideFusedLocationProvider(): FusedLocationProviderApi {
        // A static API object, so every injection gets the same instance even without the
        // singleton scope.
        return LocationServices.FusedLocationApi
    }
}
