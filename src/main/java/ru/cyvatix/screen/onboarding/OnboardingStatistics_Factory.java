/*
 * Supplies OnboardingStatistics objects by wrapping a StatisticsTracker provider. get() resolves
 * the tracker and passes it to newInstance, which builds a new OnboardingStatistics on every call,
 * so nothing is cached here. Callers holding a provider use create, and callers that already have
 * a tracker can call newInstance directly.
 */
package ru.cyvatix.screen.onboarding;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingStatistics_Factory implements Factory<OnboardingStatistics> {
  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public OnboardingStatistics_Factory(Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  @Override
  public OnboardingStatistics get() {
    return newInstance(statisticsTrackerProvider.get());
  }

  public static OnboardingStatistics_Factory create(
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new OnboardingStatistics_Factory(statisticsTrackerProvider);
  }

  public static OnboardingStatistics newInstance(StatisticsTracker statisticsTracker) {
    return new OnboardingStatistics(statisticsTracker);
  }
}
