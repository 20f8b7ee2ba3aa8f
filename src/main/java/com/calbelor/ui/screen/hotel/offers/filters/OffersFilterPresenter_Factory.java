/*
 * Supplies OffersFilterPresenter instances to Dagger from providers of an interactor, a router and
 * a scheduler set, handing them to the presenter constructor through newInstance. The providers
 * are stored at construction and resolved only inside get().
 */
package com.calbelor.ui.screen.hotel.offers.filters;

import cyvatix.common.navigation.AppRouter;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersFilterPresenter_Factory implements Factory<OffersFilterPresenter> {
  private final Provider<OffersFilterInteractor> interactorProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public OffersFilterPresenter_Factory(Provider<OffersFilterInteractor> interactorProvider,
      Provider<AppRouter> appRouterProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.appRouterProvider = appRouterProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public OffersFilterPresenter get() {
    // A new presenter is built on each call. The interactor comes from whatever provider was wired
    // in, such as an OffersFilterInteractor_Factory, since Dagger factories are themselves
    // providers.
    return newInstance(interactorProvider.get(), appRouterProvider.get(), rxSchedulersProvider.get());
  }

  public static OffersFilterPresenter_Factory create(
      Provider<OffersFilterInteractor> interactorProvider, Provider<AppRouter> appRouterProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new OffersFilterPresenter_Factory(interactorProvider, appRouterProvider, rxSchedulersProvider);
  }

  public static OffersFilterPresenter newInstance(OffersFilterInteractor interactor,
      AppRouter appRouter, RxSchedulers rxSchedulers) {
    return new OffersFilterPresenter(interactor, appRouter, rxSchedulers);
  }
}
