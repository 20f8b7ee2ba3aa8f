/*
 * Builds AgenciesStatistics objects for Dagger from a BrowserStatisticsInteractor provider and a
 * StatisticsTracker provider. The providers are stored at construction and queried only inside
 * get(). Each get() call reads both providers again and hands the results to newInstance, which
 * calls the AgenciesStatistics constructor.
 */
package ru.cyvatix.screen.agencies.statistics;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;

public final class AgenciesStatistics_Factory implements Factory<AgenciesStatistics> {
  private final Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public AgenciesStatistics_Factory(
      Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.browserStatisticsInteractorProvider = browserStatisticsInteractorProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  @Override
  public AgenciesStatistics get() {
    return newInstance(browserStatisticsInteractorProvider.get(), statisticsTrackerProvider.get());
  }

  public static AgenciesStatistics_Factory create(
      Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new AgenciesStatistics_Factory(browserStatisticsInteractorProvider, statisticsTrackerProvider);
  }

  /**
   * Lets code that already holds both dependencies build an instance without providers. The
   * argument order matches the constructor: interactor first, tracker second.
   */
  public static AgenciesStatistics newInstance(BrowserStatisticsInteractor browserStatisticsInteractor,
      StatisticsTracker statisticsTracker) {
    return new AgenciesStatistics(browserStatisticsInteractor, statisticsTracker);
  }
}
