/*
 * Dagger factory for PriceFilterPresenter, generic over the view type V. V only shapes the
 * returned presenter's type and has no runtime effect because of erasure. Each get() resolves the
 * interactor and schedulers providers and builds a new presenter.
 */
package com.calbelor.ui.screen.filters.price;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceFilterPresenter_Factory<V extends PriceFilterContract.View> implements Factory<PriceFilterPresenter<V>> {
  private final Provider<PriceFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PriceFilterPresenter_Factory(Provider<PriceFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * The interactor comes before schedulers here. This matches the argument order
   * DaggerPriceFilterComponent uses when it constructs the presenter directly.
   */
  @Override
  public PriceFilterPresenter<V> get() {
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * V is inferred at the call site, so one static method serves any view type that extends
   * PriceFilterContract.View.
   */
  public static <V extends PriceFilterContract.View> PriceFilterPresenter_Factory<V> create(
      Provider<PriceFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PriceFilterPresenter_Factory<V>(interactorProvider, rxSchedulersProvider);
  }

  public static <V extends PriceFilterContract.View> PriceFilterPresenter<V> newInstance(
      PriceFilterContract.Interactor interactor, RxSchedulers rxSchedulers) {
    return new PriceFilterPresenter<V>(interactor, rxSchedulers);
  }
}
