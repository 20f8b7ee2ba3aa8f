/*
 * Adapts the gallery data module's provider method to Dagger's Factory interface. The constructor
 * and create store the module, and get forwards it to the static provideInitialData, which direct
 * callers can also use.
 */
package com.calbelor.ui.screen.hotel.gallery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes GalleryDataModule.provideInitialData as a provider. The same module instance is used for
 * every get().
 */
public final class GalleryComponent_GalleryDataModule_ProvideInitialDataFactory implements Factory<GalleryInitialData> {
  private final GalleryComponent.GalleryDataModule module;

  public GalleryComponent_GalleryDataModule_ProvideInitialDataFactory(
      GalleryComponent.GalleryDataModule module) {
    this.module = module;
  }

  @Override
  public GalleryInitialData get() {
    return provideInitialData(module);
  }

  public static GalleryComponent_GalleryDataModule_ProvideInitialDataFactory create(
      GalleryComponent.GalleryDataModule module) {
    return new GalleryComponent_GalleryDataModule_ProvideInitialDataFactory(module);
  }

  public static GalleryInitialData provideInitialData(GalleryComponent.GalleryDataModule module) {
    // A null from the module stops here with a NullPointerException carrying this message, because
    // the method is not marked @Nullable.
    return Preconditions.checkNotNull(module.provideInitialData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
