/*
 * Creates RootSearchFormPresenter instances from four providers: app router, performance tracker,
 * search preferences and search repository. DaggerRootSearchFormFeatureComponent passes its
 * adapters to create and wraps the result in DoubleCheck, so on that path get() runs once per
 * component. Used on its own, this factory builds a new presenter on every get(). newInstance is
 * the only place that fixes the constructor's argument order.
 */
package com.calbelor.ui.screen.searchform.root;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.performance.PerformanceTracker;

import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RootSearchFormPresenter_Factory implements Factory<RootSearchFormPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public RootSearchFormPresenter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.appRouterProvider = appRouterProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public RootSearchFormPresenter get() {
    // The providers are queried left to right. With the component's adapters, a null dependency
    // throws before the constructor runs.
    return newInstance(appRouterProvider.get(), performanceTrackerProvider.get(), searchPreferencesProvider.get(), searchRepositoryProvider.get());
  }

  public static RootSearchFormPresenter_Factory create(
      Provider<AppRouter> appRouterProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new RootSearchFormPresenter_Factory(appRouterProvider, performanceTrackerProvider, searchPreferencesProvider, searchRepositoryProvider);
  }

  /**
   * The argument order must match the presenter constructor. get() and outside callers both go
   * through this method.
   */
  public static RootSearchFormPresenter newInstance(AppRouter appRouter,
      PerformanceTracker performanceTracker, SearchPreferences searchPreferences,
      SearchRepository searchRepository) {
    return new RootSearchFormPresenter(appRouter, performanceTracker, searchPreferences, searchRepository);
  }
}
