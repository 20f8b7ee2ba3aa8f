/*
 * Dagger factory that makes an AppInfoRouter from a BaseActivityProvider and the app-level
 * AppRouter, each taken from its own Provider. The static create wraps the two providers into a
 * factory, and newInstance builds a router straight from the two objects.
 */
package ru.cyvatix.screen.appinfo;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class AppInfoRouter_Factory implements Factory<AppInfoRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  public AppInfoRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public AppInfoRouter get() {
    // Both providers are read on every call, so each get yields a new router.
    return newInstance(activityProvider.get(), appRouterProvider.get());
  }

  public static AppInfoRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    return new AppInfoRouter_Factory(activityProvider, appRouterProvider);
  }

  public static AppInfoRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter) {
    return new AppInfoRouter(activityProvider, appRouter);
  }
}
