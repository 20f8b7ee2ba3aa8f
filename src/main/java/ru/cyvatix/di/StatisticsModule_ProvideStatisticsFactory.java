/*
 * Supplies LegacyStatistics from StatisticsModule using UserIdentificationPrefs and a
 * StatisticsTracker. get() resolves both providers, identification prefs first, and forwards them
 * with the module to the static provideStatistics. That method calls the module and turns a null
 * into a NullPointerException. Despite its name, provideStatistics returns LegacyStatistics, not
 * AsAppStatistics, which has its own factory.
 */
package ru.cyvatix.di;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.statistics.LegacyStatistics;

public final class StatisticsModule_ProvideStatisticsFactory implements Factory<LegacyStatistics> {
  private final StatisticsModule module;

  private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  /**
   * Same StatisticsTracker type as the statisticsTrackerProvider taken by the AsAppStatistics
   * factory.
   */
  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public StatisticsModule_ProvideStatisticsFactory(StatisticsModule module,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.module = module;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  @Override
  public LegacyStatistics get() {
    return provideStatistics(module, userIdentificationPrefsProvider.get(), statisticsTrackerProvider.get());
  }

  public static StatisticsModule_ProvideStatisticsFactory create(StatisticsModule module,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new StatisticsModule_ProvideStatisticsFactory(module, userIdentificationPrefsProvider, statisticsTrackerProvider);
  }

  /**
   * Static form taking resolved values; it checks only the module's result for null, not its
   * inputs.
   */
  public static LegacyStatistics provideStatistics(StatisticsModule instance,
      UserIdentificationPrefs userIdentificationPrefs, StatisticsTracker statisticsTracker) {
    return Preconditions.checkNotNull(instance.provideStatistics(userIdentificationPrefs, statisticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
