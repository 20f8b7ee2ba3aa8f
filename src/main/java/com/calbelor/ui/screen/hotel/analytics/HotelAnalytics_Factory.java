/*
 * Supplies HotelAnalytics instances to the dependency graph by combining seven providers. They
 * cover hotel, app and search analytics data, the search analytics object, an Amplitude tracker, a
 * statistics tracker and the remote config repository. Providers are stored at construction and
 * only queried inside get(), which passes the resolved values through newInstance to the
 * HotelAnalytics constructor.
 */
package com.calbelor.ui.screen.hotel.analytics;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No instance is cached here, so each get() yields a separate HotelAnalytics unless the binding
 * that uses this factory adds scoping.
 */
public final class HotelAnalytics_Factory implements Factory<HotelAnalytics> {
  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  private final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private final Provider<SearchAnalytics> searchAnalyticsProvider;

  private final Provider<AmplitudeTracker> amplitudeProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * Only assigns the fields. No provider is touched until get(), so constructing the factory does
   * not need any dependency to be ready yet.
   */
  public HotelAnalytics_Factory(Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<AmplitudeTracker> amplitudeProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.analyticsDataProvider = analyticsDataProvider;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.amplitudeProvider = amplitudeProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public HotelAnalytics get() {
    // Resolves the seven providers in the same order as the constructor parameters and builds a
    // new HotelAnalytics from them on every call.
    return newInstance(analyticsDataProvider.get(), appAnalyticsDataProvider.get(), searchAnalyticsDataProvider.get(), searchAnalyticsProvider.get(), amplitudeProvider.get(), statisticsTrackerProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static HotelAnalytics_Factory create(Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<AmplitudeTracker> amplitudeProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new HotelAnalytics_Factory(analyticsDataProvider, appAnalyticsDataProvider, searchAnalyticsDataProvider, searchAnalyticsProvider, amplitudeProvider, statisticsTrackerProvider, remoteConfigRepositoryProvider);
  }

  /**
   * Arguments go to the constructor strictly by position. All seven types differ, so a mismatch
   * between this signature and the call in get() shows up as a compile error.
   */
  public static HotelAnalytics newInstance(HotelAnalyticsData analyticsData,
      AppAnalyticsData appAnalyticsData, SearchAnalyticsData searchAnalyticsData,
      SearchAnalytics searchAnalytics, AmplitudeTracker amplitude,
      StatisticsTracker statisticsTracker,
      HlRemoteConfigRepository remoteConfigRepository) {
    return new HotelAnalytics(analyticsData, appAnalyticsData, searchAnalyticsData, searchAnalytics, amplitude, statisticsTracker, remoteConfigRepository);
  }
}
