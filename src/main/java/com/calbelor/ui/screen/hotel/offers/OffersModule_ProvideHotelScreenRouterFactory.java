/*
 * Supplies the HotelScreenRouter that OffersModule provides: get() forwards to the static
 * provideHotelScreenRouter, which calls the module's method on each request and rejects a null
 * result.
 */
package com.calbelor.ui.screen.hotel.offers;

import com.calbelor.ui.screen.hotel.HotelScreenRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OffersModule_ProvideHotelScreenRouterFactory implements Factory<HotelScreenRouter> {
  private final OffersModule module;

  public OffersModule_ProvideHotelScreenRouterFactory(OffersModule module) {
    this.module = module;
  }

  @Override
  public HotelScreenRouter get() {
    return provideHotelScreenRouter(module);
  }

  public static OffersModule_ProvideHotelScreenRouterFactory create(OffersModule module) {
    return new OffersModule_ProvideHotelScreenRouterFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message if the module
   * returns null, so callers never receive a null router.
   */
  public static HotelScreenRouter provideHotelScreenRouter(OffersModule instance) {
    return Preconditions.checkNotNull(instance.provideHotelScreenRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
