/*
 * Dagger Factory that holds one Provider for the subscriptions repository and builds a new
 * SubscriptionOptionsInteractor from it on each get() call.
 */
package ru.cyvatix.screen.subcriptionoptions.options;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;

public final class SubscriptionOptionsInteractor_Factory implements Factory<SubscriptionOptionsInteractor> {
  private final Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider;

  public SubscriptionOptionsInteractor_Factory(
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider) {
    this.directionSubscriptionsRepositoryProvider = directionSubscriptionsRepositoryProvider;
  }

  @Override
  public SubscriptionOptionsInteractor get() {
    // The repository is resolved per call, not once when the factory is created.
    return newInstance(directionSubscriptionsRepositoryProvider.get());
  }

  public static SubscriptionOptionsInteractor_Factory create(
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider) {
    // Same as the constructor; the provider is stored, not resolved.
    return new SubscriptionOptionsInteractor_Factory(directionSubscriptionsRepositoryProvider);
  }

  /** Proxies to {@link SubscriptionOptionsInteractor#SubscriptionOptionsInteractor} */
  public static SubscriptionOptionsInteractor newInstance(
      DirectionSubscriptionsRepository directionSubscriptionsRepository) {
    // Passes the repository straight through without a null check.
    return new SubscriptionOptionsInteractor(directionSubscriptionsRepository);
  }
}
