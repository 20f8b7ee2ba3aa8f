/*
 * Supplies ChainsFilterPresenter objects for Dagger. On every get() it pulls an interactor, Rx
 * schedulers and a filters router from their providers and passes them to the presenter
 * constructor. The interactor is typed as the contract interface, so whatever implementation a
 * component binds can be plugged in.
 */
package com.calbelor.ui.screen.filters.chain;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChainsFilterPresenter_Factory implements Factory<ChainsFilterPresenter> {
  private final Provider<ChainsFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<FiltersRouter> routerProvider;

  public ChainsFilterPresenter_Factory(
      Provider<ChainsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<FiltersRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ChainsFilterPresenter get() {
    // Each call returns a new presenter. DaggerChainsFilterComponent wraps this factory in
    // DoubleCheck so that the presenter is built once per component.
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get(), routerProvider.get());
  }

  public static ChainsFilterPresenter_Factory create(
      Provider<ChainsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<FiltersRouter> routerProvider) {
    return new ChainsFilterPresenter_Factory(interactorProvider, rxSchedulersProvider, routerProvider);
  }

  public static ChainsFilterPresenter newInstance(ChainsFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers, FiltersRouter router) {
    return new ChainsFilterPresenter(interactor, rxSchedulers, router);
  }
}
