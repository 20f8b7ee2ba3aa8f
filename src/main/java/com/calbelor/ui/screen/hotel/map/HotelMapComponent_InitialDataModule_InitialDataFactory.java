/*
 * Exposes the InitialData held by a HotelMapComponent.InitialDataModule instance through Dagger's
 * Factory interface and rejects a null result.
 */
package com.calbelor.ui.screen.hotel.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotelMapComponent_InitialDataModule_InitialDataFactory implements Factory<HotelMapComponent.InitialData> {
  private final HotelMapComponent.InitialDataModule module;

  public HotelMapComponent_InitialDataModule_InitialDataFactory(
      HotelMapComponent.InitialDataModule module) {
    this.module = module;
  }

  @Override
  public HotelMapComponent.InitialData get() {
    // Asks the module again on every call; this factory caches nothing.
    return initialData(module);
  }

  public static HotelMapComponent_InitialDataModule_InitialDataFactory create(
      HotelMapComponent.InitialDataModule module) {
    return new HotelMapComponent_InitialDataModule_InitialDataFactory(module);
  }

  public static HotelMapComponent.InitialData initialData(
      HotelMapComponent.InitialDataModule module) {
    // Preconditions.checkNotNull throws NullPointerException with this message when
    // module.initialData() returns null.
    return Preconditions.checkNotNull(module.initialData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
