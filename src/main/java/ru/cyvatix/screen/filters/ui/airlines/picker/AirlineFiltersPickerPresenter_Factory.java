/*
 * Creates AirlineFiltersPickerPresenter objects for Dagger from an app router provider and an
 * interactor contract provider. get resolves both and passes them to newInstance, which calls the
 * constructor.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirlineFiltersPickerPresenter_Factory implements Factory<AirlineFiltersPickerPresenter> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<AirlineFiltersPickerContract.Interactor> interactorProvider;

  public AirlineFiltersPickerPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<AirlineFiltersPickerContract.Interactor> interactorProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AirlineFiltersPickerPresenter get() {
    // The router is resolved before the interactor, which is the reverse of the agency and
    // aircraft presenter factories. The arguments must keep this order to match the constructor.
    return newInstance(routerProvider.get(), interactorProvider.get());
  }

  public static AirlineFiltersPickerPresenter_Factory create(Provider<AppRouter> routerProvider,
      Provider<AirlineFiltersPickerContract.Interactor> interactorProvider) {
    return new AirlineFiltersPickerPresenter_Factory(routerProvider, interactorProvider);
  }

  /**
   * This allows direct construction with ready-made dependencies, router first and interactor
   * second.
   */
  public static AirlineFiltersPickerPresenter newInstance(AppRouter router,
      AirlineFiltersPickerContract.Interactor interactor) {
    return new AirlineFiltersPickerPresenter(router, interactor);
  }
}
