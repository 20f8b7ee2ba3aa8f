/*
 * Builds FiltersAnalytics from an Amplitude tracker, a statistics tracker, and the search and
 * filters analytics data holders. create() stores the four Providers, and they are only resolved
 * when get() runs, which forwards their values to newInstance() and so to the FiltersAnalytics
 * constructor. Each get() returns a new object; the component wraps this factory in DoubleCheck to
 * keep one per component.
 */
package com.calbelor.analytics.filters;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.search.SearchAnalyticsData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersAnalytics_Factory implements Factory<FiltersAnalytics> {
  /**
   * The filters data Provider given here is the same DoubleCheck-wrapped one the component hands
   * to the interactor factory, so both objects receive one FiltersAnalyticsData.
   */
  private final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private final Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider;

  public FiltersAnalytics_Factory(Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider) {
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
    this.filtersAnalyticsDataProvider = filtersAnalyticsDataProvider;
  }

  @Override
  public FiltersAnalytics get() {
    // Resolves the Providers in parameter order on every call; nothing is reused between calls.
    return newInstance(amplitudeTrackerProvider.get(), statisticsTrackerProvider.get(), searchAnalyticsDataProvider.get(), filtersAnalyticsDataProvider.get());
  }

  public static FiltersAnalytics_Factory create(
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider) {
    return new FiltersAnalytics_Factory(amplitudeTrackerProvider, statisticsTrackerProvider, searchAnalyticsDataProvider, filtersAnalyticsDataProvider);
  }

  public static FiltersAnalytics newInstance(AmplitudeTracker amplitudeTracker,
      StatisticsTracker statisticsTracker, SearchAnalyticsData searchAnalyticsData,
      FiltersAnalyticsData filtersAnalyticsData) {
    return new FiltersAnalytics(amplitudeTracker, statisticsTracker, searchAnalyticsData, filtersAnalyticsData);
  }
}
