/*
 * Supplies AssistedStatistics instances through dagger's Factory interface. The five providers are
 * stored by the constructor or by create, and resolving them is delayed until get is called. Each
 * get asks every provider for a value in the order persistent buy data, referring screen
 * repository, search statistics, mapper, tracker, then passes them to newInstance, which makes the
 * constructor call.
 */
package ru.cyvatix.screen.assistedbooking.statistics;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.analytics.StatisticsMapper;
import ru.cyvatix.search.stats.SearchStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;

/**
 * The only state is the providers, so one factory can serve any number of get calls, and each call
 * produces a new AssistedStatistics.
 */
public final class AssistedStatistics_Factory implements Factory<AssistedStatistics> {
  private final Provider<BuyStatisticsPersistentData> buyStatisticsPersistentDataProvider;

  private final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  private final Provider<SearchStatistics> searchStatisticsProvider;

  private final Provider<StatisticsMapper> statisticsMapperProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public AssistedStatistics_Factory(
      Provider<BuyStatisticsPersistentData> buyStatisticsPersistentDataProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<SearchStatistics> searchStatisticsProvider,
      Provider<StatisticsMapper> statisticsMapperProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.buyStatisticsPersistentDataProvider = buyStatisticsPersistentDataProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
    this.searchStatisticsProvider = searchStatisticsProvider;
    this.statisticsMapperProvider = statisticsMapperProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  /**
   * Providers are resolved at each call rather than when the factory is built, so a dependency
   * only has to be obtainable when an instance is requested.
   */
  @Override
  public AssistedStatistics get() {
    return newInstance(
        buyStatisticsPersistentDataProvider.get(),
        referringScreenRepositoryProvider.get(),
        searchStatisticsProvider.get(),
        statisticsMapperProvider.get(),
        statisticsTrackerProvider.get());
  }

  /**
   * Behaves the same as the constructor: the arguments are stored and none of them is resolved
   * yet.
   */
  public static AssistedStatistics_Factory create(
      Provider<BuyStatisticsPersistentData> buyStatisticsPersistentDataProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<SearchStatistics> searchStatisticsProvider,
      Provider<StatisticsMapper> statisticsMapperProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new AssistedStatistics_Factory(
        buyStatisticsPersistentDataProvider,
        referringScreenRepositoryProvider,
        searchStatisticsProvider,
        statisticsMapperProvider,
        statisticsTrackerProvider);
  }

  /**
   * Builds an instance from dependencies that are already resolved, skipping the providers; the
   * argument order must match the AssistedStatistics constructor.
   */
  public static AssistedStatistics newInstance(
      BuyStatisticsPersistentData buyStatisticsPersistentData,
      ReferringScreenRepositoryInterface referringScreenRepository,
      SearchStatistics searchStatistics,
      StatisticsMapper statisticsMapper,
      StatisticsTracker statisticsTracker) {
    return new AssistedStatistics(
        buyStatisticsPersistentData,
        referringScreenRepository,
        searchStatistics,
        statisticsMapper,
        statisticsTracker);
  }
}
