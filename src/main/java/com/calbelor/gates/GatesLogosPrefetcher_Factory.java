/*
 * Builds GatesLogosPrefetcher objects for Dagger from a Resources provider and a DeviceInfo
 * provider. get() reads both providers on each call and passes the values to newInstance, so every
 * call yields a new prefetcher unless the caller wraps this factory in a caching provider; create
 * and newInstance are the static ways in.
 */
package com.calbelor.gates;

import android.content.res.Resources;

import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatesLogosPrefetcher_Factory implements Factory<GatesLogosPrefetcher> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public GatesLogosPrefetcher_Factory(Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.resourcesProvider = resourcesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public GatesLogosPrefetcher get() {
    return newInstance(resourcesProvider.get(), deviceInfoProvider.get());
  }

  public static GatesLogosPrefetcher_Factory create(Provider<Resources> resourcesProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new GatesLogosPrefetcher_Factory(resourcesProvider, deviceInfoProvider);
  }

  public static GatesLogosPrefetcher newInstance(Resources resources, DeviceInfo deviceInfo) {
    return new GatesLogosPrefetcher(resources, deviceInfo);
  }
}
