/*
 * Builds SearchAnalytics objects by resolving six providers and passing the results to the
 * constructor: the two trackers, the app-level and search analytics data, the search preferences
 * and the remote config repository. The providers are captured when the factory is built and are
 * queried only inside get(), so creating the factory is cheap and never touches the dependencies.
 * No instance is cached here; reuse comes only from a wrapper such as the one the component places
 * around this factory.
 */
package com.calbelor.analytics.search;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAnalytics_Factory implements Factory<SearchAnalytics> {
  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private final Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider;

  private final Provider<HlRemoteConfigRepository> remoteConfigProvider;

  /**
   * Keeps provider references only. A provider that is null here is stored as is and fails only
   * once get() dereferences it.
   */
  public SearchAnalytics_Factory(Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider,
      Provider<HlRemoteConfigRepository> remoteConfigProvider) {
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
    this.searchAnalyticsPreferencesProvider = searchAnalyticsPreferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public SearchAnalytics get() {
    // Resolves the providers in parameter order on every call. If two factories are handed the
    // same cached SearchAnalyticsData provider, this SearchAnalytics shares that data object with
    // the other consumer.
    return newInstance(statisticsTrackerProvider.get(), amplitudeTrackerProvider.get(), appAnalyticsDataProvider.get(), searchAnalyticsDataProvider.get(), searchAnalyticsPreferencesProvider.get(), remoteConfigProvider.get());
  }

  public static SearchAnalytics_Factory create(
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider,
      Provider<HlRemoteConfigRepository> remoteConfigProvider) {
    return new SearchAnalytics_Factory(statisticsTrackerProvider, amplitudeTrackerProvider, appAnalyticsDataProvider, searchAnalyticsDataProvider, searchAnalyticsPreferencesProvider, remoteConfigProvider);
  }

  /**
   * Direct construction path that takes resolved values, for callers that already hold all six
   * collaborators.
   */
  public static SearchAnalytics newInstance(StatisticsTracker statisticsTracker,
      AmplitudeTracker amplitudeTracker, AppAnalyticsData appAnalyticsData,
      SearchAnalyticsData searchAnalyticsData,
      SearchAnalyticsPreferences searchAnalyticsPreferences,
      HlRemoteConfigRepository remoteConfig) {
    return new SearchAnalytics(statisticsTracker, amplitudeTracker, appAnalyticsData, searchAnalyticsData, searchAnalyticsPreferences, remoteConfig);
  }
}
