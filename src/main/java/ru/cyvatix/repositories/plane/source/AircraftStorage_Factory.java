/*
 * Builds AircraftStorage objects from the Android Application returned by a provider. get resolves
 * the provider and passes the application to newInstance.
 */
package ru.cyvatix.repositories.plane.source;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AircraftStorage_Factory implements Factory<AircraftStorage> {
  private final Provider<Application> appProvider;

  public AircraftStorage_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AircraftStorage get() {
    return newInstance(appProvider.get());
  }

  public static AircraftStorage_Factory create(Provider<Application> appProvider) {
    return new AircraftStorage_Factory(appProvider);
  }

  /**
   * Lets callers build the storage directly from an Application they already hold, without a
   * provider.
   */
  public static AircraftStorage newInstance(Application app) {
    return new AircraftStorage(app);
  }
}
