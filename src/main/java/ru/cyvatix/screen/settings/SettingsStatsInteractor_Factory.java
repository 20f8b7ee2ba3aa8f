/*
 * Produces SettingsStatsInteractor instances from an AsAppStatistics provider and a GtmManager
 * provider. get resolves both, statistics first, and newInstance passes them to the constructor,
 * returning a new interactor each time.
 */
package ru.cyvatix.screen.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.statistics.AsAppStatistics;

public final class SettingsStatsInteractor_Factory implements Factory<SettingsStatsInteractor> {

  private final Provider<AsAppStatistics> asAppStatisticsProvider;

  private final Provider<GtmManager> gtmManagerProvider;

  public SettingsStatsInteractor_Factory(
      Provider<AsAppStatistics> asAppStatisticsProvider, Provider<GtmManager> gtmManagerProvider) {
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.gtmManagerProvider = gtmManagerProvider;
  }

  @Override
  public SettingsStatsInteractor get() {
    return newInstance(asAppStatisticsProvider.get(), gtmManagerProvider.get());
  }

  public static SettingsStatsInteractor_Factory create(
      Provider<AsAppStatistics> asAppStatisticsProvider, Provider<GtmManager> gtmManagerProvider) {
    return new SettingsStatsInteractor_Factory(asAppStatisticsProvider, gtmManagerProvider);
  }

  /**
   * Usable without a factory when both values are already in hand. DaggerSettingsComponent instead
   * calls the constructor directly with its AppComponent lookups.
   */
  public static SettingsStatsInteractor newInstance(
      AsAppStatistics asAppStatistics, GtmManager gtmManager) {
    return new SettingsStatsInteractor(asAppStatistics, gtmManager);
  }
}
