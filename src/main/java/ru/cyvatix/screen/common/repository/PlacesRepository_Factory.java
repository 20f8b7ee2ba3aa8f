/*
 * Dagger factory that wraps a PlacesModelsRepository in a new PlacesRepository. get() resolves the
 * inner repository from its provider on each call and delegates to newInstance.
 */
package ru.cyvatix.screen.common.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlacesRepository_Factory implements Factory<PlacesRepository> {
  private final Provider<PlacesModelsRepository> placesModelsRepositoryProvider;

  public PlacesRepository_Factory(Provider<PlacesModelsRepository> placesModelsRepositoryProvider) {
    this.placesModelsRepositoryProvider = placesModelsRepositoryProvider;
  }

  @Override
  public PlacesRepository get() {
    // The new PlacesRepository receives whatever object the provider returns, whether shared or
    // fresh.
    return newInstance(placesModelsRepositoryProvider.get());
  }

  public static PlacesRepository_Factory create(
      Provider<PlacesModelsRepository> placesModelsRepositoryProvider) {
    return new PlacesRepository_Factory(placesModelsRepositoryProvider);
  }

  public static PlacesRepository newInstance(PlacesModelsRepository placesModelsRepository) {
    return new PlacesRepository(placesModelsRepository);
  }
}
