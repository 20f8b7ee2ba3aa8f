/*
 * Builds DistanceFilterPresenter objects from providers of a router, an interactor and schedulers.
 * get resolves each provider once per call and hands the values to newInstance, which calls the
 * constructor. Each get returns a new presenter; reuse comes only from the component's DoubleCheck
 * wrapper.
 */
package com.calbelor.ui.screen.filters.distance;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DistanceFilterPresenter_Factory implements Factory<DistanceFilterPresenter> {
  private final Provider<FiltersRouter> routerProvider;

  // Declared against the contract interface rather than a concrete class, so any
  // DistanceFilterContract.Interactor provider fits. The distance component passes its memoized
  // DistanceFilterInteractor provider here through a raw cast.
  private final Provider<DistanceFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DistanceFilterPresenter_Factory(Provider<FiltersRouter> routerProvider,
      Provider<DistanceFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DistanceFilterPresenter get() {
    // Resolution order is router, interactor, schedulers. If the interactor provider is memoized,
    // presenters built by repeated calls share one interactor.
    return newInstance(routerProvider.get(), interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static DistanceFilterPresenter_Factory create(Provider<FiltersRouter> routerProvider,
      Provider<DistanceFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DistanceFilterPresenter_Factory(routerProvider, interactorProvider, rxSchedulersProvider);
  }

  public static DistanceFilterPresenter newInstance(FiltersRouter router,
      DistanceFilterContract.Interactor interactor, RxSchedulers rxSchedulers) {
    return new DistanceFilterPresenter(router, interactor, rxSchedulers);
  }
}
