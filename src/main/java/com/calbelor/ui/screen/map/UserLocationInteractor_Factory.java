/*
 * Builds UserLocationInteractor instances from a MrButler and a LocationProvider, either through
 * get(), which reads both providers, or directly through newInstance. create() and the constructor
 * only store the two providers, so this class holds no interactor of its own.
 */
package com.calbelor.ui.screen.map;

import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.permissions.MrButler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocationInteractor_Factory implements Factory<UserLocationInteractor> {
  private final Provider<MrButler> mrButlerProvider;

  private final Provider<LocationProvider> locationProvider;

  public UserLocationInteractor_Factory(Provider<MrButler> mrButlerProvider,
      Provider<LocationProvider> locationProvider) {
    this.mrButlerProvider = mrButlerProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public UserLocationInteractor get() {
    // Both providers are read again on every call, and a new interactor is returned each time.
    return newInstance(mrButlerProvider.get(), locationProvider.get());
  }

  public static UserLocationInteractor_Factory create(Provider<MrButler> mrButlerProvider,
      Provider<LocationProvider> locationProvider) {
    return new UserLocationInteractor_Factory(mrButlerProvider, locationProvider);
  }

  public static UserLocationInteractor newInstance(MrButler mrButler,
      LocationProvider locationProvider) {
    return new UserLocationInteractor(mrButler, locationProvider);
  }
}
