/*
 * Supplies ResultsStatsPersistentData from StatisticsModule; it takes no dependencies, and get()
 * forwards the held module to the static helper each time without keeping the result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.data.ResultsStatsPersistentData;

public final class StatisticsModule_ProvideResultsPersistentDataFactory implements Factory<ResultsStatsPersistentData> {
  private final StatisticsModule module;

  public StatisticsModule_ProvideResultsPersistentDataFactory(StatisticsModule module) {
    this.module = module;
  }

  @Override
  public ResultsStatsPersistentData get() {
    return provideResultsPersistentData(module);
  }

  /**
   * Each create() builds a new factory bound to the given module; there is no shared instance as
   * in the search factory.
   */
  public static StatisticsModule_ProvideResultsPersistentDataFactory create(StatisticsModule module) {
    return new StatisticsModule_ProvideResultsPersistentDataFactory(module);
  }

  public static ResultsStatsPersistentData provideResultsPersistentData(StatisticsModule instance) {
    // Turns a null from provideResultsPersistentData into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideResultsPersistentData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
