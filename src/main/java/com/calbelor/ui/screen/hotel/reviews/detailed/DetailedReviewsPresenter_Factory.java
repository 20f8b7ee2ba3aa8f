/*
 * Assembles a DetailedReviewsPresenter from RxSchedulers, its DetailedReviewsComponent, a
 * DetailedReviewsInteractor, the hotel screen router and hotel analytics data. Because
 * dagger.internal.Factory extends Provider, the interactor provider passed in can be a
 * DetailedReviewsInteractor_Factory, which chains the two factories. The constructor stores the
 * providers, and get() resolves them and forwards the values to newInstance. create() and the
 * public constructor produce the same factory.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed;

import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedReviewsPresenter_Factory implements Factory<DetailedReviewsPresenter> {
  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The presenter receives its own DetailedReviewsComponent as a dependency, resolved through a
   * Provider like every other argument.
   */
  private final Provider<DetailedReviewsComponent> componentProvider;

  private final Provider<DetailedReviewsInteractor> interactorProvider;

  private final Provider<HotelScreenRouter> routerProvider;

  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  public DetailedReviewsPresenter_Factory(Provider<RxSchedulers> rxSchedulersProvider,
      Provider<DetailedReviewsComponent> componentProvider,
      Provider<DetailedReviewsInteractor> interactorProvider,
      Provider<HotelScreenRouter> routerProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider) {
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.componentProvider = componentProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.analyticsDataProvider = analyticsDataProvider;
  }

  /**
   * Each call resolves all five providers in argument order, so through an unwrapped interactor
   * factory every presenter would also receive a new interactor.
   */
  @Override
  public DetailedReviewsPresenter get() {
    return newInstance(rxSchedulersProvider.get(), componentProvider.get(), interactorProvider.get(), routerProvider.get(), analyticsDataProvider.get());
  }

  public static DetailedReviewsPresenter_Factory create(
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<DetailedReviewsComponent> componentProvider,
      Provider<DetailedReviewsInteractor> interactorProvider,
      Provider<HotelScreenRouter> routerProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider) {
    return new DetailedReviewsPresenter_Factory(rxSchedulersProvider, componentProvider, interactorProvider, routerProvider, analyticsDataProvider);
  }

  /**
   * This is the only place that calls the presenter constructor, so a change to that constructor's
   * parameters must be mirrored here and in get().
   */
  public static DetailedReviewsPresenter newInstance(RxSchedulers rxSchedulers,
      DetailedReviewsComponent component, DetailedReviewsInteractor interactor,
      HotelScreenRouter router, HotelAnalyticsData analyticsData) {
    return new DetailedReviewsPresenter(rxSchedulers, component, interactor, router, analyticsData);
  }
}
