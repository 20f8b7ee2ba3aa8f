/*
 * Builds NearestPlacesRepository objects for Dagger from a single PlacesService provider.
 */
package ru.cyvatix.repositories.pricemap;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.places.PlacesService;

public final class NearestPlacesRepository_Factory implements Factory<NearestPlacesRepository> {
  private final Provider<PlacesService> placesServiceProvider;

  public NearestPlacesRepository_Factory(Provider<PlacesService> placesServiceProvider) {
    this.placesServiceProvider = placesServiceProvider;
  }

  @Override
  public NearestPlacesRepository get() {
    // The provider is resolved on every call, so each repository gets whatever PlacesService
    // instance the provider returns at that moment.
    return newInstance(placesServiceProvider.get());
  }

  public static NearestPlacesRepository_Factory create(
      Provider<PlacesService> placesServiceProvider) {
    return new NearestPlacesRepository_Factory(placesServiceProvider);
  }

  /**
   * Direct construction path for callers that already have a PlacesService.
   */
  public static NearestPlacesRepository newInstance(PlacesService placesService) {
    return new NearestPlacesRepository(placesService);
  }
}
