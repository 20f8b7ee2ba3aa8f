/*
 * Constructs LocationPickerPresenter objects from three providers: the interactor, Rx schedulers
 * and the app router. get resolves all three when it is called and passes them to newInstance, so
 * each call yields a new presenter unless the caller caches the result.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import cyvatix.common.navigation.AppRouter;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPickerPresenter_Factory implements Factory<LocationPickerPresenter> {
  private final Provider<LocationPickerInteractor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AppRouter> appRouterProvider;

  public LocationPickerPresenter_Factory(Provider<LocationPickerInteractor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<AppRouter> appRouterProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public LocationPickerPresenter get() {
    // If the interactor provider is a caching wrapper, several presenters made here share one
    // interactor, since this factory adds no caching of its own.
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get(), appRouterProvider.get());
  }

  public static LocationPickerPresenter_Factory create(
      Provider<LocationPickerInteractor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<AppRouter> appRouterProvider) {
    return new LocationPickerPresenter_Factory(interactorProvider, rxSchedulersProvider, appRouterProvider);
  }

  /**
   * Lets a caller that already holds the three values build a presenter without going through
   * providers.
   */
  public static LocationPickerPresenter newInstance(LocationPickerInteractor interactor,
      RxSchedulers rxSchedulers, AppRouter appRouter) {
    return new LocationPickerPresenter(interactor, rxSchedulers, appRouter);
  }
}
