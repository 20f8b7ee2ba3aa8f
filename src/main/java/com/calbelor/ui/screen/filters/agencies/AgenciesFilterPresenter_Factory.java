/*
 * Builds AgenciesFilterPresenter instances from an interactor provider typed by the
 * AgenciesFilterContract.Interactor interface, an RxSchedulers provider and a FiltersRouter
 * provider. create and the constructor only store the three providers, and get resolves them and
 * passes the values to newInstance.
 */
package com.calbelor.ui.screen.filters.agencies;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgenciesFilterPresenter_Factory implements Factory<AgenciesFilterPresenter> {
  /**
   * The provider is typed by the contract interface rather than a concrete class, which is why
   * DaggerAgenciesFilterComponent casts its concrete interactor provider before passing it here.
   */
  private final Provider<AgenciesFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<FiltersRouter> routerProvider;

  public AgenciesFilterPresenter_Factory(Provider<AgenciesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<FiltersRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Returns a new presenter on every call; the component wraps this factory so that it keeps one.
   */
  @Override
  public AgenciesFilterPresenter get() {
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get(), routerProvider.get());
  }

  public static AgenciesFilterPresenter_Factory create(
      Provider<AgenciesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<FiltersRouter> routerProvider) {
    return new AgenciesFilterPresenter_Factory(interactorProvider, rxSchedulersProvider, routerProvider);
  }

  public static AgenciesFilterPresenter newInstance(
      AgenciesFilterContract.Interactor interactor, RxSchedulers rxSchedulers,
      FiltersRouter router) {
    return new AgenciesFilterPresenter(interactor, rxSchedulers, router);
  }
}
