/*
 * Dagger factory for AirportFiltersPickerPresenter that pairs the picker contract's interactor
 * with the app router. create stores the two providers, and get resolves both on each call and
 * passes the results to newInstance.
 */
package ru.cyvatix.screen.filters.ui.airports.picker;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirportFiltersPickerPresenter_Factory implements Factory<AirportFiltersPickerPresenter> {
  private final Provider<AirportFiltersPickerContract.Interactor> interactorProvider;

  private final Provider<AppRouter> routerProvider;

  public AirportFiltersPickerPresenter_Factory(
      Provider<AirportFiltersPickerContract.Interactor> interactorProvider,
      Provider<AppRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AirportFiltersPickerPresenter get() {
    return newInstance(interactorProvider.get(), routerProvider.get());
  }

  public static AirportFiltersPickerPresenter_Factory create(
      Provider<AirportFiltersPickerContract.Interactor> interactorProvider,
      Provider<AppRouter> routerProvider) {
    return new AirportFiltersPickerPresenter_Factory(interactorProvider, routerProvider);
  }

  /**
   * newInstance does not use providers at all, so code that already holds an interactor and a
   * router can build a presenter without wrapping them.
   */
  public static AirportFiltersPickerPresenter newInstance(
      AirportFiltersPickerContract.Interactor interactor, AppRouter router) {
    return new AirportFiltersPickerPresenter(interactor, router);
  }
}
