/*
 * Creates RatingFilterPresenter instances for a view type V from providers of the contract's
 * Interactor and of RxSchedulers. get() reads both providers on each call and passes the values to
 * newInstance, so each call yields a new presenter.
 */
package com.calbelor.ui.screen.filters.rating;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingFilterPresenter_Factory<V extends RatingFilterContract.View> implements Factory<RatingFilterPresenter<V>> {
  private final Provider<RatingFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public RatingFilterPresenter_Factory(Provider<RatingFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public RatingFilterPresenter<V> get() {
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * V only fixes the presenter's type parameter; the same two providers serve any view type.
   */
  public static <V extends RatingFilterContract.View> RatingFilterPresenter_Factory<V> create(
      Provider<RatingFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new RatingFilterPresenter_Factory<V>(interactorProvider, rxSchedulersProvider);
  }

  public static <V extends RatingFilterContract.View> RatingFilterPresenter<V> newInstance(
      RatingFilterContract.Interactor interactor, RxSchedulers rxSchedulers) {
    return new RatingFilterPresenter<V>(interactor, rxSchedulers);
  }
}
