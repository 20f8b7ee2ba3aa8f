/*
 * Creates SubscriptionsListDirectionsEventsModifier from the directions repository and the common
 * repository. Both are taken from their Providers when get() runs and passed on through
 * newInstance.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsDirectionsRepository;

public final class SubscriptionsListDirectionsEventsModifier_Factory implements Factory<SubscriptionsListDirectionsEventsModifier> {
  private final Provider<AllSubscriptionsDirectionsRepository> directionsRepositoryProvider;

  private final Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider;

  public SubscriptionsListDirectionsEventsModifier_Factory(
      Provider<AllSubscriptionsDirectionsRepository> directionsRepositoryProvider,
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider) {
    // AllSubscriptionsDirectionsRepository_Factory also takes a common repository, so this
    // modifier refers to AllSubscriptionsCommonRepository both directly and through the directions
    // repository. Whether those are one object is decided by the providers.
    this.directionsRepositoryProvider = directionsRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SubscriptionsListDirectionsEventsModifier get() {
    // The directions repository is requested before the common one, and each call returns a new
    // modifier.
    return newInstance(directionsRepositoryProvider.get(), commonRepositoryProvider.get());
  }

  public static SubscriptionsListDirectionsEventsModifier_Factory create(
      Provider<AllSubscriptionsDirectionsRepository> directionsRepositoryProvider,
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider) {
    return new SubscriptionsListDirectionsEventsModifier_Factory(directionsRepositoryProvider, commonRepositoryProvider);
  }

  public static SubscriptionsListDirectionsEventsModifier newInstance(
      AllSubscriptionsDirectionsRepository directionsRepository,
      AllSubscriptionsCommonRepository commonRepository) {
    return new SubscriptionsListDirectionsEventsModifier(directionsRepository, commonRepository);
  }
}
