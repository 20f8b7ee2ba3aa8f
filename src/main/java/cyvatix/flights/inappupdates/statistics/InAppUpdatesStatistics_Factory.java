/*
 * Builds InAppUpdatesStatistics objects for Dagger: create() wraps a StatisticsTracker provider,
 * and each get() asks that provider for a tracker and hands it to newInstance(), so every get()
 * call returns a new InAppUpdatesStatistics.
 */
package cyvatix.flights.inappupdates.statistics;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppUpdatesStatistics_Factory implements Factory<InAppUpdatesStatistics> {
  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public InAppUpdatesStatistics_Factory(Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  @Override
  public InAppUpdatesStatistics get() {
    // The tracker is taken from the provider at each call, not once when the factory is built.
    return newInstance(statisticsTrackerProvider.get());
  }

  public static InAppUpdatesStatistics_Factory create(
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new InAppUpdatesStatistics_Factory(statisticsTrackerProvider);
  }

  public static InAppUpdatesStatistics newInstance(StatisticsTracker statisticsTracker) {
    return new InAppUpdatesStatistics(statisticsTracker);
  }
}
