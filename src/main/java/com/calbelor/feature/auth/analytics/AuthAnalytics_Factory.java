/*
 * Builds AuthAnalytics objects for Dagger by pulling a StatisticsTracker from the stored provider
 * and passing it to the constructor, so each get() call yields a new instance.
 */
package com.calbelor.feature.auth.analytics;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthAnalytics_Factory implements Factory<AuthAnalytics> {
  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public AuthAnalytics_Factory(Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  @Override
  public AuthAnalytics get() {
    return newInstance(statisticsTrackerProvider.get());
  }

  public static AuthAnalytics_Factory create(
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new AuthAnalytics_Factory(statisticsTrackerProvider);
  }

  /**
   * Static path for callers that already hold a tracker; get() routes through here so construction
   * lives in one place.
   */
  public static AuthAnalytics newInstance(StatisticsTracker statisticsTracker) {
    return new AuthAnalytics(statisticsTracker);
  }
}
