/*
 * Builds SubscriptionsListFlexibleEventsModifier from the flexible repository and the common
 * repository. get() resolves both Providers and constructs the modifier through newInstance.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository;
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsFlexibleRepository;

public final class SubscriptionsListFlexibleEventsModifier_Factory implements Factory<SubscriptionsListFlexibleEventsModifier> {
  private final Provider<AllSubscriptionsFlexibleRepository> flexibleRepositoryProvider;

  private final Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider;

  public SubscriptionsListFlexibleEventsModifier_Factory(
      Provider<AllSubscriptionsFlexibleRepository> flexibleRepositoryProvider,
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider) {
    // The flexible repository's own factory already takes two common repository providers, so this
    // common repository is a third path by which that type reaches the modifier. Which of these
    // are the same object depends on what the providers return.
    this.flexibleRepositoryProvider = flexibleRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SubscriptionsListFlexibleEventsModifier get() {
    // The flexible repository is resolved first, then the common one, once per call, and a new
    // modifier results each time.
    return newInstance(flexibleRepositoryProvider.get(), commonRepositoryProvider.get());
  }

  public static SubscriptionsListFlexibleEventsModifier_Factory create(
      Provider<AllSubscriptionsFlexibleRepository> flexibleRepositoryProvider,
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider) {
    return new SubscriptionsListFlexibleEventsModifier_Factory(flexibleRepositoryProvider, commonRepositoryProvider);
  }

  public static SubscriptionsListFlexibleEventsModifier newInstance(
      AllSubscriptionsFlexibleRepository flexibleRepository,
      AllSubscriptionsCommonRepository commonRepository) {
    return new SubscriptionsListFlexibleEventsModifier(flexibleRepository, commonRepository);
  }
}
