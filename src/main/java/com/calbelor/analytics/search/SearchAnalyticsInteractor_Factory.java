/*
 * Builds SearchAnalyticsInteractor objects from nine providers that are captured once, when the
 * factory is constructed. Each get() call pulls a value from every provider, in
 * constructor-argument order, and hands them to newInstance, which calls the interactor's
 * constructor directly. The factory keeps no built instance. Whether two interactors share a
 * dependency, or whether only one interactor ever exists, therefore depends on the providers
 * passed in and on any caching wrapper placed around this factory.
 */
package com.calbelor.analytics.search;

import android.content.res.Resources;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAnalyticsInteractor_Factory implements Factory<SearchAnalyticsInteractor> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SearchAnalytics> searchAnalyticsProvider;

  private final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private final Provider<AppAnalytics> appAnalyticsProvider;

  private final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private final Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  private final Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Stores the providers without calling them. A provider whose own inputs are not ready yet can
   * still be passed here, as long as it can answer by the first get().
   */
  public SearchAnalyticsInteractor_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<AnalyticsPreferences> analyticsPreferencesProvider,
      Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider,
      Provider<Resources> resourcesProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.analyticsPreferencesProvider = analyticsPreferencesProvider;
    this.searchAnalyticsPreferencesProvider = searchAnalyticsPreferencesProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SearchAnalyticsInteractor get() {
    // Calls every provider on each invocation, so a provider without caching yields a new value
    // per interactor. If any provider throws, the build stops before the constructor runs. For
    // example, with the component's wiring, resourcesProvider asks the dependencies object again
    // on every call.
    return newInstance(searchRepositoryProvider.get(), appPreferencesProvider.get(), searchAnalyticsProvider.get(), searchAnalyticsDataProvider.get(), appAnalyticsProvider.get(), appAnalyticsDataProvider.get(), analyticsPreferencesProvider.get(), searchAnalyticsPreferencesProvider.get(), resourcesProvider.get());
  }

  /**
   * Returns a fresh factory on every call. Unlike the SearchAnalyticsData factory, there is no
   * shared instance, because each factory is tied to its own set of providers.
   */
  public static SearchAnalyticsInteractor_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<AnalyticsPreferences> analyticsPreferencesProvider,
      Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider,
      Provider<Resources> resourcesProvider) {
    return new SearchAnalyticsInteractor_Factory(searchRepositoryProvider, appPreferencesProvider, searchAnalyticsProvider, searchAnalyticsDataProvider, appAnalyticsProvider, appAnalyticsDataProvider, analyticsPreferencesProvider, searchAnalyticsPreferencesProvider, resourcesProvider);
  }

  /**
   * Builds one interactor straight from resolved values, with no provider in between, so the
   * caller decides how each argument is shared and how long it lives.
   */
  public static SearchAnalyticsInteractor newInstance(SearchRepository searchRepository,
      AppPreferences appPreferences, SearchAnalytics searchAnalytics,
      SearchAnalyticsData searchAnalyticsData, AppAnalytics appAnalytics,
      AppAnalyticsData appAnalyticsData, AnalyticsPreferences analyticsPreferences,
      SearchAnalyticsPreferences searchAnalyticsPreferences, Resources resources) {
    return new SearchAnalyticsInteractor(searchRepository, appPreferences, searchAnalytics, searchAnalyticsData, appAnalytics, appAnalyticsData, analyticsPreferences, searchAnalyticsPreferences, resources);
  }
}
