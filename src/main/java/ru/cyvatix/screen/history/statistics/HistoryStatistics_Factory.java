/*
 * Wraps construction of HistoryStatistics in Dagger's Factory interface. get() resolves the single
 * AsAppStatistics Provider and passes it to newInstance, which calls the constructor.
 */
package ru.cyvatix.screen.history.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.statistics.AsAppStatistics;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HistoryStatistics_Factory implements Factory<HistoryStatistics> {
  private final Provider<AsAppStatistics> appStatisticsProvider;

  public HistoryStatistics_Factory(Provider<AsAppStatistics> appStatisticsProvider) {
    this.appStatisticsProvider = appStatisticsProvider;
  }

  @Override
  public HistoryStatistics get() {
    // Returns a new HistoryStatistics every time, even when the Provider hands back a shared
    // AsAppStatistics.
    return newInstance(appStatisticsProvider.get());
  }

  public static HistoryStatistics_Factory create(
      Provider<AsAppStatistics> appStatisticsProvider) {
    return new HistoryStatistics_Factory(appStatisticsProvider);
  }

  public static HistoryStatistics newInstance(AsAppStatistics appStatistics) {
    return new HistoryStatistics(appStatistics);
  }
}
