/*
 * Creates ReviewGateSelectorPresenter from the gate selector's InitialData, an AppRouter and a
 * DetailedReviewsInteractor, the same interactor type the detailed reviews screen uses. The
 * InitialData provider can be the DataModule factory of this package, since both produce
 * ReviewGateSelectorComponent.InitialData. The constructor only stores the providers. get()
 * resolves the three in order and passes them to newInstance.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsInteractor;
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorComponent.InitialData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewGateSelectorPresenter_Factory implements Factory<ReviewGateSelectorPresenter> {
  private final Provider<InitialData> initialDataProvider;

  /**
   * This router is the general AppRouter, not the HotelScreenRouter used by the detailed reviews
   * and sharing presenters.
   */
  private final Provider<AppRouter> routerProvider;

  private final Provider<DetailedReviewsInteractor> interactorProvider;

  public ReviewGateSelectorPresenter_Factory(Provider<InitialData> initialDataProvider,
      Provider<AppRouter> routerProvider,
      Provider<DetailedReviewsInteractor> interactorProvider) {
    this.initialDataProvider = initialDataProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * All three providers are resolved on every call, and a new presenter is returned each time.
   */
  @Override
  public ReviewGateSelectorPresenter get() {
    return newInstance(initialDataProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static ReviewGateSelectorPresenter_Factory create(
      Provider<InitialData> initialDataProvider,
      Provider<AppRouter> routerProvider,
      Provider<DetailedReviewsInteractor> interactorProvider) {
    return new ReviewGateSelectorPresenter_Factory(initialDataProvider, routerProvider, interactorProvider);
  }

  public static ReviewGateSelectorPresenter newInstance(InitialData initialData,
      AppRouter router, DetailedReviewsInteractor interactor) {
    return new ReviewGateSelectorPresenter(initialData, router, interactor);
  }
}
