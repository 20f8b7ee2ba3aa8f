/*
 * Wraps one AsAppStatistics dependency. get() takes a value from the stored provider and passes it
 * to newInstance, which returns a new SearchingStatsInteractor on each call.
 */
package ru.cyvatix.screen.searching;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.statistics.AsAppStatistics;

public final class SearchingStatsInteractor_Factory implements Factory<SearchingStatsInteractor> {
  private final Provider<AsAppStatistics> asAppStatisticsProvider;

  public SearchingStatsInteractor_Factory(Provider<AsAppStatistics> asAppStatisticsProvider) {
    this.asAppStatisticsProvider = asAppStatisticsProvider;
  }

  @Override
  public SearchingStatsInteractor get() {
    // The provider is not consulted until here, so a null or failing provider surfaces only when
    // an interactor is requested.
    return newInstance(asAppStatisticsProvider.get());
  }

  public static SearchingStatsInteractor_Factory create(
      Provider<AsAppStatistics> asAppStatisticsProvider) {
    return new SearchingStatsInteractor_Factory(asAppStatisticsProvider);
  }

  public static SearchingStatsInteractor newInstance(AsAppStatistics asAppStatistics) {
    return new SearchingStatsInteractor(asAppStatistics);
  }
}
