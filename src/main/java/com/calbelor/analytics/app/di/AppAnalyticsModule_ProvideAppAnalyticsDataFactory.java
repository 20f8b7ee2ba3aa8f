/*
 * Supplies AppAnalyticsData by delegating to a single stored AppAnalyticsModule instance, calling
 * its provideAppAnalyticsData() again on every get().
 */
package com.calbelor.analytics.app.di;

import com.calbelor.analytics.app.AppAnalyticsData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppAnalyticsModule_ProvideAppAnalyticsDataFactory implements Factory<AppAnalyticsData> {
  private final AppAnalyticsModule module;

  public AppAnalyticsModule_ProvideAppAnalyticsDataFactory(AppAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AppAnalyticsData get() {
    return provideAppAnalyticsData(module);
  }

  public static AppAnalyticsModule_ProvideAppAnalyticsDataFactory create(AppAnalyticsModule module) {
    return new AppAnalyticsModule_ProvideAppAnalyticsDataFactory(module);
  }

  public static AppAnalyticsData provideAppAnalyticsData(AppAnalyticsModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideAppAnalyticsData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
