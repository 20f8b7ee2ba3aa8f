/*
 * Builds DistrictsFilterPresenter objects from an interactor typed as the
 * DistrictsFilterContract.Interactor interface, an RxSchedulers and a FiltersRouter. Because the
 * interactor provider is declared by interface, a provider of any implementation fits.
 * DaggerDistrictsFilterComponent passes its concrete interactor provider with a raw cast and wraps
 * this factory in DoubleCheck, so its get() succeeds at most once per component.
 */
package com.calbelor.ui.screen.filters.districts;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistrictsFilterPresenter_Factory implements Factory<DistrictsFilterPresenter> {
  private final Provider<DistrictsFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<FiltersRouter> routerProvider;

  public DistrictsFilterPresenter_Factory(
      Provider<DistrictsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<FiltersRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public DistrictsFilterPresenter get() {
    // Each call makes a new presenter; any sharing comes only from the caller's wrapping.
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get(), routerProvider.get());
  }

  public static DistrictsFilterPresenter_Factory create(
      Provider<DistrictsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<FiltersRouter> routerProvider) {
    return new DistrictsFilterPresenter_Factory(interactorProvider, rxSchedulersProvider, routerProvider);
  }

  /**
   * Argument order matches the presenter constructor and the order in which get() reads the
   * providers.
   */
  public static DistrictsFilterPresenter newInstance(DistrictsFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers, FiltersRouter router) {
    return new DistrictsFilterPresenter(interactor, rxSchedulers, router);
  }
}
