/*
 * Creates AppRateStatistics instances from three sources: a statistics tracker, a referring-screen
 * repository and a stats preferences repository, each read from its provider on every get. The
 * factory stores only the providers. Every get therefore produces a new statistics object built on
 * whatever tracker and repositories the providers return. newInstance is the direct constructor
 * path when the three values are already at hand.
 */
package ru.cyvatix.screen.information.rate;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;

public final class AppRateStatistics_Factory implements Factory<AppRateStatistics> {
  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  private final Provider<StatsPrefsRepository> statsProvider;

  public AppRateStatistics_Factory(Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<StatsPrefsRepository> statsProvider) {
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public AppRateStatistics get() {
    // statsProvider supplies the StatsPrefsRepository, the third constructor argument. Providers
    // are read in left-to-right order, so a throwing provider stops construction before later ones
    // are read.
    return newInstance(statisticsTrackerProvider.get(), referringScreenRepositoryProvider.get(), statsProvider.get());
  }

  public static AppRateStatistics_Factory create(
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<StatsPrefsRepository> statsProvider) {
    return new AppRateStatistics_Factory(statisticsTrackerProvider, referringScreenRepositoryProvider, statsProvider);
  }

  public static AppRateStatistics newInstance(StatisticsTracker statisticsTracker,
      ReferringScreenRepositoryInterface referringScreenRepository,
      StatsPrefsRepository statsPrefsRepository) {
    return new AppRateStatistics(statisticsTracker, referringScreenRepository, statsPrefsRepository);
  }
}
