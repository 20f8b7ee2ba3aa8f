/*
 * Builds DistanceTargetPickerPresenter objects for Dagger from three providers: an interactor, a
 * router and an RxSchedulers. The constructor or create() only stores the providers. Each get()
 * then pulls one value from each provider and passes them to newInstance, which calls the
 * presenter constructor. Whether those values are shared or fresh depends on the providers handed
 * in.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceTargetPickerPresenter_Factory implements Factory<DistanceTargetPickerPresenter> {
  private final Provider<DistanceTargetPickerInteractor> interactorProvider;

  private final Provider<DistanceTargetPickerRouter> routerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DistanceTargetPickerPresenter_Factory(
      Provider<DistanceTargetPickerInteractor> interactorProvider,
      Provider<DistanceTargetPickerRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DistanceTargetPickerPresenter get() {
    // Nothing is cached here: every call yields a new presenter, and the providers are read in
    // argument order (interactor, router, then schedulers).
    return newInstance(interactorProvider.get(), routerProvider.get(), rxSchedulersProvider.get());
  }

  public static DistanceTargetPickerPresenter_Factory create(
      Provider<DistanceTargetPickerInteractor> interactorProvider,
      Provider<DistanceTargetPickerRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DistanceTargetPickerPresenter_Factory(interactorProvider, routerProvider, rxSchedulersProvider);
  }

  /**
   * Lets a caller that already holds the three values skip the providers; get() routes through
   * here too.
   */
  public static DistanceTargetPickerPresenter newInstance(DistanceTargetPickerInteractor interactor,
      DistanceTargetPickerRouter router, RxSchedulers rxSchedulers) {
    return new DistanceTargetPickerPresenter(interactor, router, rxSchedulers);
  }
}
