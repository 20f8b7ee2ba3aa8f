/*
 * Builds PriceChartStatistics objects for Dagger from two providers, one for the chart parameters
 * and one for the statistics tracker. The static create wraps the providers in a factory. get
 * pulls one value from each provider and hands both to newInstance, which calls the constructor
 * directly.
 */
package ru.cyvatix.screen.pricechart.statistic;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.pricechart.model.PriceChartParams;

public final class PriceChartStatistics_Factory implements Factory<PriceChartStatistics> {
  private final Provider<PriceChartParams> paramsProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public PriceChartStatistics_Factory(Provider<PriceChartParams> paramsProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.paramsProvider = paramsProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  @Override
  public PriceChartStatistics get() {
    // Each call asks both providers again and constructs a new object, so this factory caches
    // nothing between calls.
    return newInstance(paramsProvider.get(), statisticsTrackerProvider.get());
  }

  public static PriceChartStatistics_Factory create(Provider<PriceChartParams> paramsProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new PriceChartStatistics_Factory(paramsProvider, statisticsTrackerProvider);
  }

  public static PriceChartStatistics newInstance(PriceChartParams params,
      StatisticsTracker statisticsTracker) {
    return new PriceChartStatistics(params, statisticsTracker);
  }
}
