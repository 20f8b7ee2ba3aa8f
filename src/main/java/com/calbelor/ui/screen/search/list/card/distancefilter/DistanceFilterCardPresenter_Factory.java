/*
 * Creates DistanceFilterCardPresenter instances from providers of the card Interactor, the filters
 * analytics interactor and RxSchedulers. get() reads each provider and hands the results to
 * newInstance, which calls the presenter constructor directly. Every get() yields a new presenter;
 * single-instance behaviour comes only from a DoubleCheck around this factory, as in the card
 * component.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter;

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.ui.screen.search.list.card.distancefilter.DistanceFilterCardContract.Interactor;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceFilterCardPresenter_Factory implements Factory<DistanceFilterCardPresenter> {
  private final Provider<Interactor> interactorProvider;

  private final Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DistanceFilterCardPresenter_Factory(
      Provider<Interactor> interactorProvider,
      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Providers are read in constructor argument order: interactor first, then analytics interactor,
   * then schedulers.
   */
  @Override
  public DistanceFilterCardPresenter get() {
    return newInstance(interactorProvider.get(), analyticsInteractorProvider.get(), rxSchedulersProvider.get());
  }

  public static DistanceFilterCardPresenter_Factory create(
      Provider<Interactor> interactorProvider,
      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DistanceFilterCardPresenter_Factory(interactorProvider, analyticsInteractorProvider, rxSchedulersProvider);
  }

  /**
   * For callers that already hold the three values; they go straight to the constructor.
   */
  public static DistanceFilterCardPresenter newInstance(Interactor interactor,
                                                        FiltersAnalyticsInteractor analyticsInteractor, RxSchedulers rxSchedulers) {
    return new DistanceFilterCardPresenter(interactor, analyticsInteractor, rxSchedulers);
  }
}
