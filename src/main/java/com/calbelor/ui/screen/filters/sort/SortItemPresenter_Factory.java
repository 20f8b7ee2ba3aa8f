/*
 * Creates SortItemPresenter objects from providers of a FiltersRouter, a
 * SortItemContract.Interactor and RxSchedulers. Each get() asks every provider once and calls the
 * constructor, returning a new presenter on every call. Any single-instance behaviour comes from
 * the caller's wrapping, such as the DoubleCheck in the sort component.
 */
package com.calbelor.ui.screen.filters.sort;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortItemPresenter_Factory implements Factory<SortItemPresenter> {
  private final Provider<FiltersRouter> routerProvider;

  /**
   * Typed as the contract interface, so any implementation can be supplied; the sort component
   * passes its SortItemInteractor provider here through a raw cast.
   */
  private final Provider<SortItemContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public SortItemPresenter_Factory(Provider<FiltersRouter> routerProvider,
                                   Provider<SortItemContract.Interactor> interactorProvider,
                                   Provider<RxSchedulers> rxSchedulersProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SortItemPresenter get() {
    // Arguments are evaluated left to right: router, then interactor, then schedulers. When the
    // interactor provider is memoized, repeated calls reuse one interactor while still building a
    // new presenter.
    return newInstance(routerProvider.get(), interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static SortItemPresenter_Factory create(Provider<FiltersRouter> routerProvider,
      Provider<SortItemContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new SortItemPresenter_Factory(routerProvider, interactorProvider, rxSchedulersProvider);
  }

  /**
   * Builds a presenter directly from ready values, bypassing the providers.
   */
  public static SortItemPresenter newInstance(FiltersRouter router, SortItemContract.Interactor interactor,
                                              RxSchedulers rxSchedulers) {
    return new SortItemPresenter(router, interactor, rxSchedulers);
  }
}
