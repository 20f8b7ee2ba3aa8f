/*
 * Supplies HotelsLaunchRouter objects for Dagger: get() pulls an AppRouter from the stored
 * provider on each call and passes it to newInstance, which constructs a new router, and create()
 * wraps the provider in a new factory.
 */
package ru.cyvatix.ui.launch;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelsLaunchRouter_Factory implements Factory<HotelsLaunchRouter> {
  private final Provider<AppRouter> appRouterProvider;

  public HotelsLaunchRouter_Factory(Provider<AppRouter> appRouterProvider) {
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public HotelsLaunchRouter get() {
    return newInstance(appRouterProvider.get());
  }

  public static HotelsLaunchRouter_Factory create(Provider<AppRouter> appRouterProvider) {
    return new HotelsLaunchRouter_Factory(appRouterProvider);
  }

  public static HotelsLaunchRouter newInstance(AppRouter appRouter) {
    return new HotelsLaunchRouter(appRouter);
  }
}
