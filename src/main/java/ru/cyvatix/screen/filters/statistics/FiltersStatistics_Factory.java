/*
 * Builds FiltersStatistics from a StatisticsTracker and a ReferringScreenRepositoryInterface. It
 * holds providers for both and resolves them only when get() runs, which then goes through
 * newInstance to the constructor.
 */
package ru.cyvatix.screen.filters.statistics;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;

public final class FiltersStatistics_Factory implements Factory<FiltersStatistics> {
  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  public FiltersStatistics_Factory(
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider) {
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
  }

  @Override
  public FiltersStatistics get() {
    // The tracker is resolved before the referring-screen repository, and a new FiltersStatistics
    // is returned on every call.
    return newInstance(statisticsTrackerProvider.get(), referringScreenRepositoryProvider.get());
  }

  public static FiltersStatistics_Factory create(
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider) {
    return new FiltersStatistics_Factory(statisticsTrackerProvider, referringScreenRepositoryProvider);
  }

  /**
   * Lets callers that already hold both objects build FiltersStatistics without providers. The two
   * arguments go straight to the constructor in this order.
   */
  public static FiltersStatistics newInstance(
      StatisticsTracker statisticsTracker,
      ReferringScreenRepositoryInterface referringScreenRepository) {
    return new FiltersStatistics(statisticsTracker, referringScreenRepository);
  }
}
