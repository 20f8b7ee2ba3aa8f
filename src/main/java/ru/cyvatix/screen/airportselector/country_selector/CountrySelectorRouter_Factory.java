/*
 * Supplies CountrySelectorRouter objects for Dagger from an activity provider and the app router.
 * get() reads both providers and builds a new router through newInstance, and create wraps
 * existing providers in a factory.
 */
package ru.cyvatix.screen.airportselector.country_selector;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class CountrySelectorRouter_Factory implements Factory<CountrySelectorRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  public CountrySelectorRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public CountrySelectorRouter get() {
    // Both providers are read on every call, so each router gets whatever activity provider and
    // app router the bindings supply at that moment.
    return newInstance(activityProvider.get(), appRouterProvider.get());
  }

  public static CountrySelectorRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    return new CountrySelectorRouter_Factory(activityProvider, appRouterProvider);
  }

  public static CountrySelectorRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter) {
    return new CountrySelectorRouter(activityProvider, appRouter);
  }
}
