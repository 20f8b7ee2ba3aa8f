/*
 * Creates AllSubscriptionsFlexibleRepository from a FlexibleSubscriptionsRepository and two
 * AllSubscriptionsCommonRepository values. Each is fetched from its own Provider when get() runs
 * and passed through newInstance to the constructor.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.subscriptions.repository.FlexibleSubscriptionsRepository;

public final class AllSubscriptionsFlexibleRepository_Factory implements Factory<AllSubscriptionsFlexibleRepository> {
  /**
   * This provider and allSubscriptionsCommonRepositoryProvider have the same type and are told
   * apart only by position. The first constructor argument is stored here and the third in the
   * later field.
   */
  private final Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider;

  private final Provider<FlexibleSubscriptionsRepository> flexibleSubscriptionsRepositoryProvider;

  private final Provider<AllSubscriptionsCommonRepository> allSubscriptionsCommonRepositoryProvider;

  public AllSubscriptionsFlexibleRepository_Factory(
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider,
      Provider<FlexibleSubscriptionsRepository> flexibleSubscriptionsRepositoryProvider,
      Provider<AllSubscriptionsCommonRepository> allSubscriptionsCommonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.flexibleSubscriptionsRepositoryProvider = flexibleSubscriptionsRepositoryProvider;
    this.allSubscriptionsCommonRepositoryProvider = allSubscriptionsCommonRepositoryProvider;
  }

  @Override
  public AllSubscriptionsFlexibleRepository get() {
    // Because two arguments share a type, swapping commonRepositoryProvider and
    // allSubscriptionsCommonRepositoryProvider would still compile but would change which object
    // fills each constructor slot. The order is first common, then flexible, then second common,
    // with each provider queried once per call, left to right.
    return newInstance(commonRepositoryProvider.get(), flexibleSubscriptionsRepositoryProvider.get(), allSubscriptionsCommonRepositoryProvider.get());
  }

  public static AllSubscriptionsFlexibleRepository_Factory create(
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider,
      Provider<FlexibleSubscriptionsRepository> flexibleSubscriptionsRepositoryProvider,
      Provider<AllSubscriptionsCommonRepository> allSubscriptionsCommonRepositoryProvider) {
    return new AllSubscriptionsFlexibleRepository_Factory(commonRepositoryProvider, flexibleSubscriptionsRepositoryProvider, allSubscriptionsCommonRepositoryProvider);
  }

  public static AllSubscriptionsFlexibleRepository newInstance(
      AllSubscriptionsCommonRepository commonRepository,
      FlexibleSubscriptionsRepository flexibleSubscriptionsRepository,
      AllSubscriptionsCommonRepository allSubscriptionsCommonRepository) {
    return new AllSubscriptionsFlexibleRepository(commonRepository, flexibleSubscriptionsRepository, allSubscriptionsCommonRepository);
  }
}
