/*
 * Builds NearestLocationsProvider objects for Dagger from four providers: BuildInfo, CalbelorApi,
 * a LastKnownLocationProvider and RxSchedulers. get() resolves each provider in that order and
 * hands the values to newInstance(), which calls the constructor. create() only stores the
 * providers, so nothing is resolved until get() runs.
 */
package com.calbelor.core.location;

import com.calbelor.api.CalbelorApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NearestLocationsProvider_Factory
        implements Factory<NearestLocationsProvider> {

    private final Provider<BuildInfo> buildInfoProvider;

    private final Provider<CalbelorApi> calbelorApiProvider;

    /**
     * Whether this yields a shared LastKnownLocationProvider depends on the provider passed in.
     * DaggerCoreLocationComponent passes its DoubleCheck-wrapped one, so the nearest-location and
     * last-known lookups use the same instance.
     */
    private final Provider<LastKnownLocationProvider> lastKnownLocationProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    public NearestLocationsProvider_Factory(
            Provider<BuildInfo> buildInfoProvider,
            Provider<CalbelorApi> calbelorApiProvider,
            Provider<LastKnownLocationProvider> lastKnownLocationProvider,
            Provider<RxSchedulers> rxSchedulersProvider) {
        this.buildInfoProvider = buildInfoProvider;
        this.calbelorApiProvider = calbelorApiProvider;
        this.lastKnownLocationProvider = lastKnownLocationProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    /**
     * Returns a fresh NearestLocationsProvider on each call. A provider that throws stops the
     * build before the constructor runs.
     */
    @Override
    public NearestLocationsProvider get() {
        return newInstance(
                buildInfoProvider.get(),
                calbelorApiProvider.get(),
                lastKnownLocationProvider.get(),
                rxSchedulersProvider.get());
    }

    public static NearestLocationsProvider_Factory create(
            Provider<BuildInfo> buildInfoProvider,
            Provider<CalbelorApi> calbelorApiProvider,
            Provider<LastKnownLocationProvider> lastKnownLocationProvider,
            Provider<RxSchedulers> rxSchedulersProvider) {
        return new NearestLocationsProvider_Factory(
                buildInfoProvider,
                calbelorApiProvider,
                lastKnownLocationProvider,
                rxSchedulersProvider);
    }

    public static NearestLocationsProvider newInstance(
            BuildInfo buildInfo,
            CalbelorApi calbelorApi,
            LastKnownLocationProvider lastKnownLocationProvider,
            RxSchedulers rxSchedulers) {
        return new NearestLocationsProvider(
                buildInfo,
                calbelorApi,
                lastKnownLocationProvider,
                rxSchedulers);
    }
}
