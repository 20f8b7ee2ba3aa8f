/*
 * Supplies RateUsScreenNavigator.Impl objects built around an AppRouter taken from the stored
 * provider.
 */
package com.calbelor.navigator;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsScreenNavigator_Impl_Factory implements Factory<RateUsScreenNavigator.Impl> {
  private final Provider<AppRouter> appRouterProvider;

  public RateUsScreenNavigator_Impl_Factory(Provider<AppRouter> appRouterProvider) {
    this.appRouterProvider = appRouterProvider;
  }

  /**
   * Each call reads the router provider and returns a new Impl, with no caching; newInstance does
   * the same from a router the caller already holds.
   */
  @Override
  public RateUsScreenNavigator.Impl get() {
    return newInstance(appRouterProvider.get());
  }

  public static RateUsScreenNavigator_Impl_Factory create(Provider<AppRouter> appRouterProvider) {
    return new RateUsScreenNavigator_Impl_Factory(appRouterProvider);
  }

  public static RateUsScreenNavigator.Impl newInstance(AppRouter appRouter) {
    return new RateUsScreenNavigator.Impl(appRouter);
  }
}
