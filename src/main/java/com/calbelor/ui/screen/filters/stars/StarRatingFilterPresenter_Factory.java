/*
 * Creates StarRatingFilterPresenter objects from an interactor provider and an RxSchedulers
 * provider. get() asks each provider once and returns a new presenter every time. Reusing one
 * presenter relies on the caller, as in the star-rating component's DoubleCheck wrapping.
 */
package com.calbelor.ui.screen.filters.stars;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarRatingFilterPresenter_Factory implements Factory<StarRatingFilterPresenter> {
  /**
   * Declared as the contract interface; the component feeds its concrete interactor provider in
   * through a raw cast.
   */
  private final Provider<StarRatingFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public StarRatingFilterPresenter_Factory(Provider<StarRatingFilterContract.Interactor> interactorProvider,
                                           Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public StarRatingFilterPresenter get() {
    // The interactor is requested before the schedulers, so a memoized interactor provider is
    // shared across presenters built here.
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static StarRatingFilterPresenter_Factory create(
      Provider<StarRatingFilterContract.Interactor> interactorProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new StarRatingFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  /**
   * Builds a presenter from ready values, skipping providers.
   */
  public static StarRatingFilterPresenter newInstance(StarRatingFilterContract.Interactor interactor,
                                                      RxSchedulers rxSchedulers) {
    return new StarRatingFilterPresenter(interactor, rxSchedulers);
  }
}
