/*
 * Dagger factory for SegmentFiltersRouter that combines the app router with a
 * BaseActivityProvider. create stores both providers, get resolves them on each call, and
 * newInstance calls the constructor with the two values.
 */
package ru.cyvatix.screen.filters.ui.segment.details;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class SegmentFiltersRouter_Factory implements Factory<SegmentFiltersRouter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<BaseActivityProvider> activityProvider;

  public SegmentFiltersRouter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<BaseActivityProvider> activityProvider) {
    this.appRouterProvider = appRouterProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public SegmentFiltersRouter get() {
    // The activity provider is looked up each time get runs, so a router built later receives
    // whatever BaseActivityProvider the provider supplies at that moment.
    return newInstance(appRouterProvider.get(), activityProvider.get());
  }

  public static SegmentFiltersRouter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<BaseActivityProvider> activityProvider) {
    return new SegmentFiltersRouter_Factory(appRouterProvider, activityProvider);
  }

  public static SegmentFiltersRouter newInstance(AppRouter appRouter,
      BaseActivityProvider activityProvider) {
    return new SegmentFiltersRouter(appRouter, activityProvider);
  }
}
