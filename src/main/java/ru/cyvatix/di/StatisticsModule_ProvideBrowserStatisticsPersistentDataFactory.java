/*
 * Supplies BuyStatisticsPersistentData through the method provideBrowserStatisticsPersistentData;
 * the method name and the returned type differ, so search for either when tracing this binding.
 * get() takes no dependencies and only forwards the held StatisticsModule.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;

public final class StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory implements Factory<BuyStatisticsPersistentData> {
  private final StatisticsModule module;

  public StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory(StatisticsModule module) {
    this.module = module;
  }

  @Override
  public BuyStatisticsPersistentData get() {
    return provideBrowserStatisticsPersistentData(module);
  }

  public static StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory create(
      StatisticsModule module) {
    return new StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory(module);
  }

  public static BuyStatisticsPersistentData provideBrowserStatisticsPersistentData(
      StatisticsModule instance) {
    // A null result from the module is turned into a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideBrowserStatisticsPersistentData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
