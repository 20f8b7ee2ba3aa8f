/*
 * Builds a FavoritesAnalytics from three providers: get() takes one value from each and passes
 * them to newInstance, which calls the constructor. Nothing is cached here, so each get yields a
 * new FavoritesAnalytics and asks every provider again. Whether the tracker and data objects are
 * shared between instances depends on the providers given to create.
 */
package com.calbelor.analytics.favorites;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesAnalytics_Factory implements Factory<FavoritesAnalytics> {
  private final Provider<AmplitudeTracker> amplitudeProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  public FavoritesAnalytics_Factory(Provider<AmplitudeTracker> amplitudeProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider) {
    this.amplitudeProvider = amplitudeProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
  }

  @Override
  public FavoritesAnalytics get() {
    // Java evaluates these arguments left to right, so an exception from amplitudeProvider stops
    // the other two providers from being queried.
    return newInstance(amplitudeProvider.get(), statisticsTrackerProvider.get(), appAnalyticsDataProvider.get());
  }

  public static FavoritesAnalytics_Factory create(
      Provider<AmplitudeTracker> amplitudeProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider) {
    return new FavoritesAnalytics_Factory(amplitudeProvider, statisticsTrackerProvider, appAnalyticsDataProvider);
  }

  // Static, so callers that already hold resolved values can build an instance without any
  // providers.
  public static FavoritesAnalytics newInstance(AmplitudeTracker amplitude,
      StatisticsTracker statisticsTracker, AppAnalyticsData appAnalyticsData) {
    return new FavoritesAnalytics(amplitude, statisticsTracker, appAnalyticsData);
  }
}
