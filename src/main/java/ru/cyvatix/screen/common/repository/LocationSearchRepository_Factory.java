/*
 * Dagger factory that builds a LocationSearchRepository from a PlacesService provider. get() pulls
 * a service from the provider and passes it to newInstance, so each call constructs a new
 * repository.
 */
package ru.cyvatix.screen.common.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.places.PlacesService;

public final class LocationSearchRepository_Factory implements Factory<LocationSearchRepository> {
  private final Provider<PlacesService> placesServiceProvider;

  public LocationSearchRepository_Factory(Provider<PlacesService> placesServiceProvider) {
    this.placesServiceProvider = placesServiceProvider;
  }

  @Override
  public LocationSearchRepository get() {
    return newInstance(placesServiceProvider.get());
  }

  public static LocationSearchRepository_Factory create(
      Provider<PlacesService> placesServiceProvider) {
    return new LocationSearchRepository_Factory(placesServiceProvider);
  }

  /**
   * Static path that lets callers build the repository directly from a service they already hold,
   * without a provider.
   */
  public static LocationSearchRepository newInstance(PlacesService placesService) {
    return new LocationSearchRepository(placesService);
  }
}
