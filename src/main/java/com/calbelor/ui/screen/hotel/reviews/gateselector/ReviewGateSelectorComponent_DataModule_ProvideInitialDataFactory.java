/*
 * Exposes the InitialData returned by ReviewGateSelectorComponent.DataModule through Dagger's
 * Factory interface. The module is fixed at construction, and each get() asks it again through the
 * static provideInitialData, so whether repeated calls return the same InitialData depends only on
 * the module.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory implements Factory<ReviewGateSelectorComponent.InitialData> {
  private final ReviewGateSelectorComponent.DataModule module;

  public ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory(
      ReviewGateSelectorComponent.DataModule module) {
    this.module = module;
  }

  @Override
  public ReviewGateSelectorComponent.InitialData get() {
    return provideInitialData(module);
  }

  public static ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory create(
      ReviewGateSelectorComponent.DataModule module) {
    return new ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory(module);
  }

  /**
   * A null result from the module is not injected, because checkNotNull throws a
   * NullPointerException with the message below.
   */
  public static ReviewGateSelectorComponent.InitialData provideInitialData(
      ReviewGateSelectorComponent.DataModule module) {
    return Preconditions.checkNotNull(module.provideInitialData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
