/*
 * Creates DistanceTargetCardPresenter from an interactor provider and a schedulers provider. get()
 * resolves both providers and passes them to newInstance. It does not cache, so each get() yields
 * a new presenter unless it is wrapped, as the card component does with DoubleCheck.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceTargetCardPresenter_Factory
    implements Factory<DistanceTargetCardPresenter> {
  private final Provider<DistanceTargetCardContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DistanceTargetCardPresenter_Factory(
      Provider<DistanceTargetCardContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Both providers are resolved on every call; with the component's wiring, the interactor is the
   * memoized one, so every presenter built here would share it.
   */
  @Override
  public DistanceTargetCardPresenter get() {
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static DistanceTargetCardPresenter_Factory create(
      Provider<DistanceTargetCardContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DistanceTargetCardPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  /**
   * The interactor comes first and the schedulers second, matching the presenter constructor; no
   * null check is applied to either argument here.
   */
  public static DistanceTargetCardPresenter newInstance(
      DistanceTargetCardContract.Interactor interactor, RxSchedulers rxSchedulers) {
    return new DistanceTargetCardPresenter(interactor, rxSchedulers);
  }
}
