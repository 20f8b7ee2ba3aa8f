/*
 * Supplies FiltersStatsPersistentData from StatisticsModule with no further dependencies; get()
 * forwards the held module to the static helper on every call and keeps no instance.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.data.FiltersStatsPersistentData;

public final class StatisticsModule_ProvideFiltersPersistentDataFactory implements Factory<FiltersStatsPersistentData> {
  private final StatisticsModule module;

  public StatisticsModule_ProvideFiltersPersistentDataFactory(StatisticsModule module) {
    this.module = module;
  }

  @Override
  public FiltersStatsPersistentData get() {
    return provideFiltersPersistentData(module);
  }

  public static StatisticsModule_ProvideFiltersPersistentDataFactory create(StatisticsModule module) {
    return new StatisticsModule_ProvideFiltersPersistentDataFactory(module);
  }

  public static FiltersStatsPersistentData provideFiltersPersistentData(StatisticsModule instance) {
    // A null result from provideFiltersPersistentData throws NullPointerException with this
    // message rather than reaching injection sites.
    return Preconditions.checkNotNull(instance.provideFiltersPersistentData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
