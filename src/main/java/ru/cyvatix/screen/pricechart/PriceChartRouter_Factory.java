/*
 * Builds a PriceChartRouter around an AppRouter taken from the given provider, one new router per
 * get with no caching; newInstance does the same from an AppRouter that is already resolved.
 */
package ru.cyvatix.screen.pricechart;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceChartRouter_Factory implements Factory<PriceChartRouter> {
  private final Provider<AppRouter> appRouterProvider;

  public PriceChartRouter_Factory(Provider<AppRouter> appRouterProvider) {
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public PriceChartRouter get() {
    // The app router is fetched from its provider on every call.
    return newInstance(appRouterProvider.get());
  }

  public static PriceChartRouter_Factory create(Provider<AppRouter> appRouterProvider) {
    return new PriceChartRouter_Factory(appRouterProvider);
  }

  public static PriceChartRouter newInstance(AppRouter appRouter) {
    return new PriceChartRouter(appRouter);
  }
}
