/*
 * Wraps the provideIntents method of SharingBottomSheetComponent.SharingIntentsModule as a Factory
 * of SharingIntents, for use in the sharing bottom sheet. The module is stored once, and every
 * get() calls it again through provideIntents.
 */
package com.calbelor.ui.screen.hotel.sharing.custom;

import com.calbelor.ui.screen.hotel.sharing.SharingIntents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory implements Factory<SharingIntents> {
  private final SharingBottomSheetComponent.SharingIntentsModule module;

  public SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory(
      SharingBottomSheetComponent.SharingIntentsModule module) {
    this.module = module;
  }

  @Override
  public SharingIntents get() {
    return provideIntents(module);
  }

  public static SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory create(
      SharingBottomSheetComponent.SharingIntentsModule module) {
    return new SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory(module);
  }

  /**
   * A null SharingIntents from the module makes checkNotNull throw a NullPointerException with the
   * given message, so no null reaches the presenter.
   */
  public static SharingIntents provideIntents(SharingBottomSheetComponent.SharingIntentsModule module) {
    return Preconditions.checkNotNull(module.provideIntents(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
