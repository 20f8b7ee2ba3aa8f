/*
 * Supplies a StatsPrefsRepository built by StatisticsModule over an Android SharedPreferences.
 * get() resolves the prefs provider on each call and forwards the SharedPreferences, with the held
 * module, to the static provideStatsPrefsRepository. That method calls the module and rejects a
 * null result.
 */
package ru.cyvatix.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.repositories.statistics.StatsPrefsRepository;

public final class StatisticsModule_ProvideStatsPrefsRepositoryFactory implements Factory<StatsPrefsRepository> {
  private final StatisticsModule module;

  /**
   * The SharedPreferences instance comes from whatever binding feeds this provider; this factory
   * does not choose which preferences file is used.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public StatisticsModule_ProvideStatsPrefsRepositoryFactory(StatisticsModule module,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public StatsPrefsRepository get() {
    return provideStatsPrefsRepository(module, prefsProvider.get());
  }

  public static StatisticsModule_ProvideStatsPrefsRepositoryFactory create(StatisticsModule module,
      Provider<SharedPreferences> prefsProvider) {
    return new StatisticsModule_ProvideStatsPrefsRepositoryFactory(module, prefsProvider);
  }

  public static StatsPrefsRepository provideStatsPrefsRepository(StatisticsModule instance,
      SharedPreferences prefs) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideStatsPrefsRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
