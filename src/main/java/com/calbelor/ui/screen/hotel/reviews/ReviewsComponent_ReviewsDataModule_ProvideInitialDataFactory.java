/*
 * Adapts the ReviewsDataModule's provideInitialData method into a Dagger factory.
 * ReviewsInitialData is therefore obtained from the module instance captured at creation, not from
 * a provider.
 */
package com.calbelor.ui.screen.hotel.reviews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory implements Factory<ReviewsInitialData> {
  private final ReviewsComponent.ReviewsDataModule module;

  public ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory(
      ReviewsComponent.ReviewsDataModule module) {
    this.module = module;
  }

  @Override
  public ReviewsInitialData get() {
    return provideInitialData(module);
  }

  public static ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory create(
      ReviewsComponent.ReviewsDataModule module) {
    return new ReviewsComponent_ReviewsDataModule_ProvideInitialDataFactory(module);
  }

  public static ReviewsInitialData provideInitialData(ReviewsComponent.ReviewsDataModule module) {
    // If the module returns null, this throws a NullPointerException carrying this message,
    // because the binding is not marked nullable. As a result, a null never reaches anything
    // injected with ReviewsInitialData.
    return Preconditions.checkNotNull(module.provideInitialData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
