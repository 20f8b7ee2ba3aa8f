/*
 * Creates SearchStatistics objects from four dependencies: a device data provider, a statistics
 * mapper, a statistics tracker and the search metrics repository. get() resolves each Provider in
 * declaration order and passes the results to newInstance, which calls the constructor. Nothing is
 * cached, so every get() yields a new SearchStatistics. The same result type is one of the inputs
 * to SearchStatisticsInteractor_Factory.
 */
package ru.cyvatix.search.stats;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.analytics.StatisticsMapper;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class SearchStatistics_Factory implements Factory<SearchStatistics> {
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<StatisticsMapper> statisticsMapperProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  /**
   * Only stores the providers without calling them, so building the factory creates none of the
   * four dependencies.
   */
  public SearchStatistics_Factory(Provider<DeviceDataProvider> deviceDataProvider,
      Provider<StatisticsMapper> statisticsMapperProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider) {
    this.deviceDataProvider = deviceDataProvider;
    this.statisticsMapperProvider = statisticsMapperProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
  }

  @Override
  public SearchStatistics get() {
    return newInstance(deviceDataProvider.get(), statisticsMapperProvider.get(), statisticsTrackerProvider.get(), searchMetricsRepositoryProvider.get());
  }

  public static SearchStatistics_Factory create(Provider<DeviceDataProvider> deviceDataProvider,
      Provider<StatisticsMapper> statisticsMapperProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider) {
    return new SearchStatistics_Factory(deviceDataProvider, statisticsMapperProvider, statisticsTrackerProvider, searchMetricsRepositoryProvider);
  }

  /**
   * Can be called directly with already-built objects, skipping Provider lookup; get() is this
   * same call fed from the providers, in the same argument order.
   */
  public static SearchStatistics newInstance(DeviceDataProvider deviceDataProvider,
      StatisticsMapper statisticsMapper, StatisticsTracker statisticsTracker,
      SearchMetricsRepository searchMetricsRepository) {
    return new SearchStatistics(deviceDataProvider, statisticsMapper, statisticsTracker, searchMetricsRepository);
  }
}
