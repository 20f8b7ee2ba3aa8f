/*
 * Builds FiltersRouter from an AppRouter and a BaseActivityProvider. It stores providers for both
 * and resolves them only inside get().
 */
package ru.cyvatix.screen.filters.ui;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class FiltersRouter_Factory implements Factory<FiltersRouter> {
  private final Provider<AppRouter> appRouterProvider;

  /**
   * Holds a provider of BaseActivityProvider, not a BaseActivityProvider itself.
   */
  private final Provider<BaseActivityProvider> activityProvider;

  public FiltersRouter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<BaseActivityProvider> activityProvider) {
    this.appRouterProvider = appRouterProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public FiltersRouter get() {
    // Returns a new FiltersRouter on each call; the app router is resolved before the activity
    // provider.
    return newInstance(appRouterProvider.get(), activityProvider.get());
  }

  public static FiltersRouter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<BaseActivityProvider> activityProvider) {
    return new FiltersRouter_Factory(appRouterProvider, activityProvider);
  }

  /**
   * Passes both objects unchanged to the FiltersRouter constructor.
   */
  public static FiltersRouter newInstance(AppRouter appRouter,
      BaseActivityProvider activityProvider) {
    return new FiltersRouter(appRouter, activityProvider);
  }
}
