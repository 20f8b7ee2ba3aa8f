/*
 * Supplies BrandTicketTargetingParamsFactory instances built from a single PlacesRepository
 * provider. get resolves the repository at call time and passes it to newInstance, which
 * constructs a new factory on every call. create wraps a given provider.
 */
package ru.cyvatix.ads.brandticket;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class BrandTicketTargetingParamsFactory_Factory implements Factory<BrandTicketTargetingParamsFactory> {
  private final Provider<PlacesRepository> placesRepositoryProvider;

  public BrandTicketTargetingParamsFactory_Factory(
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public BrandTicketTargetingParamsFactory get() {
    return newInstance(placesRepositoryProvider.get());
  }

  public static BrandTicketTargetingParamsFactory_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new BrandTicketTargetingParamsFactory_Factory(placesRepositoryProvider);
  }

  /**
   * Lets code that already has a PlacesRepository build the factory without going through a
   * provider.
   */
  public static BrandTicketTargetingParamsFactory newInstance(
      PlacesRepository placesRepository) {
    return new BrandTicketTargetingParamsFactory(placesRepository);
  }
}
