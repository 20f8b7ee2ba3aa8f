/*
 * Builds DeeplinkResolverPresenter for Dagger from the interactor, the router and RxSchedulers.
 * Each get() pulls one of each from the stored providers and hands them to newInstance. The
 * interactor and router come in as providers, so whether the presenter shares them with other code
 * depends entirely on what those providers return. The deeplink component passes cached ones.
 */
package com.calbelor.deeplink;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkResolverPresenter_Factory implements Factory<DeeplinkResolverPresenter> {
  private final Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider;

  private final Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DeeplinkResolverPresenter_Factory(
      Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider,
      Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.deeplinkResolverInteractorProvider = deeplinkResolverInteractorProvider;
    this.deeplinkResolverRouterProvider = deeplinkResolverRouterProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DeeplinkResolverPresenter get() {
    // Every call makes a new presenter and asks the interactor and router providers again. With
    // caching providers, the same interactor and router therefore end up in each presenter.
    return newInstance(deeplinkResolverInteractorProvider.get(), deeplinkResolverRouterProvider.get(), rxSchedulersProvider.get());
  }

  public static DeeplinkResolverPresenter_Factory create(
      Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider,
      Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DeeplinkResolverPresenter_Factory(deeplinkResolverInteractorProvider, deeplinkResolverRouterProvider, rxSchedulersProvider);
  }

  public static DeeplinkResolverPresenter newInstance(
      DeeplinkResolverInteractor deeplinkResolverInteractor,
      DeeplinkResolverRouter deeplinkResolverRouter, RxSchedulers rxSchedulers) {
    return new DeeplinkResolverPresenter(deeplinkResolverInteractor, deeplinkResolverRouter, rxSchedulers);
  }
}
