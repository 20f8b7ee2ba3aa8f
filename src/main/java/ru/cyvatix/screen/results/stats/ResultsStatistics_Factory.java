/*
 * Builds ResultsStatistics from a StatisticsMapper, a StatisticsTracker and SearchStatistics. The
 * providers are stored at construction and resolved only in get(), one get() each in that order.
 * The three values pass through newInstance to the ResultsStatistics constructor.
 */
package ru.cyvatix.screen.results.stats;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.analytics.StatisticsMapper;
import ru.cyvatix.search.stats.SearchStatistics;

public final class ResultsStatistics_Factory implements Factory<ResultsStatistics> {
  private final Provider<StatisticsMapper> statisticsMapperProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<SearchStatistics> searchStatisticsProvider;

  public ResultsStatistics_Factory(Provider<StatisticsMapper> statisticsMapperProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<SearchStatistics> searchStatisticsProvider) {
    this.statisticsMapperProvider = statisticsMapperProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.searchStatisticsProvider = searchStatisticsProvider;
  }

  @Override
  public ResultsStatistics get() {
    // Each call produces a new ResultsStatistics; whether the mapper, tracker and search
    // statistics are shared between calls depends on their providers.
    return newInstance(statisticsMapperProvider.get(), statisticsTrackerProvider.get(), searchStatisticsProvider.get());
  }

  public static ResultsStatistics_Factory create(Provider<StatisticsMapper> statisticsMapperProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<SearchStatistics> searchStatisticsProvider) {
    return new ResultsStatistics_Factory(statisticsMapperProvider, statisticsTrackerProvider, searchStatisticsProvider);
  }

  /**
   * Static helper that builds the object directly from resolved values, bypassing the providers.
   */
  public static ResultsStatistics newInstance(StatisticsMapper statisticsMapper,
      StatisticsTracker statisticsTracker, SearchStatistics searchStatistics) {
    return new ResultsStatistics(statisticsMapper, statisticsTracker, searchStatistics);
  }
}
