/*
 * Builds AllSubscriptionsCommonRepository objects from a PlacesRepository supplied through a
 * Provider. get() asks the provider for it at call time and hands the result to newInstance, which
 * runs the constructor.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class AllSubscriptionsCommonRepository_Factory implements Factory<AllSubscriptionsCommonRepository> {
  private final Provider<PlacesRepository> placesRepositoryProvider;

  public AllSubscriptionsCommonRepository_Factory(Provider<PlacesRepository> placesRepositoryProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public AllSubscriptionsCommonRepository get() {
    // The provider is queried on every call rather than when the factory is built, so each get()
    // creates a new repository around whatever PlacesRepository the provider returns at that
    // moment.
    return newInstance(placesRepositoryProvider.get());
  }

  public static AllSubscriptionsCommonRepository_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new AllSubscriptionsCommonRepository_Factory(placesRepositoryProvider);
  }

  public static AllSubscriptionsCommonRepository newInstance(PlacesRepository placesRepository) {
    return new AllSubscriptionsCommonRepository(placesRepository);
  }
}
