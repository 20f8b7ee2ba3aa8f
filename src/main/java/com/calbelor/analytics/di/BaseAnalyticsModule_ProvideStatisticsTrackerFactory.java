/*
 * Exposes BaseAnalyticsModule.provideStatisticsTracker as a Dagger Factory; the tracker needs no
 * injected inputs, so the factory holds only the module.
 */
package com.calbelor.analytics.di;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseAnalyticsModule_ProvideStatisticsTrackerFactory implements Factory<StatisticsTracker> {
  private final BaseAnalyticsModule module;

  public BaseAnalyticsModule_ProvideStatisticsTrackerFactory(BaseAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public StatisticsTracker get() {
    // Each get asks the module again, so any single shared tracker must come from the module
    // itself or from a caching wrapper.
    return provideStatisticsTracker(module);
  }

  public static BaseAnalyticsModule_ProvideStatisticsTrackerFactory create(
      BaseAnalyticsModule module) {
    return new BaseAnalyticsModule_ProvideStatisticsTrackerFactory(module);
  }

  public static StatisticsTracker provideStatisticsTracker(BaseAnalyticsModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStatisticsTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
