/*
 * Supplies RateUsAnalytics instances for the injection graph, taking a StatisticsTracker from the
 * injected provider on each request and passing it to the constructor.
 */
package com.calbelor.rateus.analytics;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateUsAnalytics_Factory implements Factory<RateUsAnalytics> {
  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public RateUsAnalytics_Factory(Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  @Override
  public RateUsAnalytics get() {
    // Nothing is cached here: each call fetches a tracker again and builds a fresh
    // RateUsAnalytics, so sharing one instance has to come from wrapping this factory.
    return newInstance(statisticsTrackerProvider.get());
  }

  public static RateUsAnalytics_Factory create(
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new RateUsAnalytics_Factory(statisticsTrackerProvider);
  }

  public static RateUsAnalytics newInstance(StatisticsTracker statisticsTracker) {
    return new RateUsAnalytics(statisticsTracker);
  }
}
