/*
 * Turns HotelScreenModule.provideHotelScreenAnalyticsData into a provider. Each get() calls that
 * module method on the stored module and rejects a null result with a NullPointerException; the
 * result is not cached.
 */
package com.calbelor.ui.screen.hotel;

import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotelScreenModule_ProvideHotelScreenAnalyticsDataFactory implements Factory<HotelAnalyticsData> {
  private final HotelScreenModule module;

  public HotelScreenModule_ProvideHotelScreenAnalyticsDataFactory(HotelScreenModule module) {
    this.module = module;
  }

  @Override
  public HotelAnalyticsData get() {
    // Needs no dependency providers, because the module method takes no arguments.
    return provideHotelScreenAnalyticsData(module);
  }

  public static HotelScreenModule_ProvideHotelScreenAnalyticsDataFactory create(
      HotelScreenModule module) {
    return new HotelScreenModule_ProvideHotelScreenAnalyticsDataFactory(module);
  }

  public static HotelAnalyticsData provideHotelScreenAnalyticsData(HotelScreenModule instance) {
    return Preconditions.checkNotNull(instance.provideHotelScreenAnalyticsData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
