/*
 * Builds PlanesRepository objects for Dagger from two providers, a PlanesService and an
 * AircraftStorage. Both providers are kept from construction and are only resolved when get is
 * called.
 */
package ru.cyvatix.repositories.plane;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.planes.PlanesService;
import ru.cyvatix.repositories.plane.source.AircraftStorage;

public final class PlanesRepository_Factory implements Factory<PlanesRepository> {
  private final Provider<PlanesService> planesServiceProvider;

  private final Provider<AircraftStorage> storageProvider;

  public PlanesRepository_Factory(Provider<PlanesService> planesServiceProvider,
      Provider<AircraftStorage> storageProvider) {
    this.planesServiceProvider = planesServiceProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PlanesRepository get() {
    // Both providers are queried again on every call, in constructor-argument order. Whether
    // repositories share one service or storage therefore depends on how those providers scope
    // their instances.
    return newInstance(planesServiceProvider.get(), storageProvider.get());
  }

  public static PlanesRepository_Factory create(Provider<PlanesService> planesServiceProvider,
      Provider<AircraftStorage> storageProvider) {
    return new PlanesRepository_Factory(planesServiceProvider, storageProvider);
  }

  public static PlanesRepository newInstance(PlanesService planesService,
      AircraftStorage storage) {
    return new PlanesRepository(planesService, storage);
  }
}
