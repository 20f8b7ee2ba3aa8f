/*
 * Builds LastKnownLocationProvider objects for Dagger by taking a LocationProvider, a MrButler and
 * RxSchedulers from three providers and passing them to its constructor. get() resolves all three
 * on each call. create() only wraps the providers for wiring into a graph, and newInstance()
 * builds directly from values already in hand.
 */
package com.calbelor.core.location;

import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LastKnownLocationProvider_Factory implements Factory<LastKnownLocationProvider> {

    private final Provider<LocationProvider> locationProvider;

    private final Provider<MrButler> mrButlerProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    public LastKnownLocationProvider_Factory(
            Provider<LocationProvider> locationProvider,
            Provider<MrButler> mrButlerProvider,
            Provider<RxSchedulers> rxSchedulersProvider) {
        this.locationProvider = locationProvider;
        this.mrButlerProvider = mrButlerProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    /**
     * Makes a new instance on every call and caches nothing. Sharing one instance per component
     * comes from the wrapper around this factory, such as the DoubleCheck in
     * DaggerCoreLocationComponent.
     */
    @Override
    public LastKnownLocationProvider get() {
        return newInstance(
                locationProvider.get(),
                mrButlerProvider.get(),
                rxSchedulersProvider.get());
    }

    public static LastKnownLocationProvider_Factory create(
            Provider<LocationProvider> locationProvider,
            Provider<MrButler> mrButlerProvider,
            Provider<RxSchedulers> rxSchedulersProvider) {
        return new LastKnownLocationProvider_Factory(
                locationProvider,
                mrButlerProvider,
                rxSchedulersProvider);
    }

    /**
     * Skips the providers, so callers that already hold plain values can build one without a
     * graph.
     */
    public static LastKnownLocationProvider newInstance(
            LocationProvider locationProvider, MrButler mrButler, RxSchedulers rxSchedulers) {
        return new LastKnownLocationProvider(locationProvider, mrButler, rxSchedulers);
    }
}
