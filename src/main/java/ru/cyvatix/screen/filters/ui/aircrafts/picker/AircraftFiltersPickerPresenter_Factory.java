/*
 * Creates AircraftFiltersPickerPresenter objects for Dagger from a provider of the screen's
 * interactor contract and a provider of the app router. get resolves both providers and passes
 * them to newInstance, which calls the constructor.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AircraftFiltersPickerPresenter_Factory implements Factory<AircraftFiltersPickerPresenter> {
  private final Provider<AircraftFiltersPickerContract.Interactor> interactorProvider;

  private final Provider<AppRouter> routerProvider;

  public AircraftFiltersPickerPresenter_Factory(Provider<AircraftFiltersPickerContract.Interactor> interactorProvider,
      Provider<AppRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AircraftFiltersPickerPresenter get() {
    // Both providers are resolved on every call, the interactor first, and nothing is kept. Each
    // call therefore returns a new presenter.
    return newInstance(interactorProvider.get(), routerProvider.get());
  }

  public static AircraftFiltersPickerPresenter_Factory create(
      Provider<AircraftFiltersPickerContract.Interactor> interactorProvider,
      Provider<AppRouter> routerProvider) {
    return new AircraftFiltersPickerPresenter_Factory(interactorProvider, routerProvider);
  }

  /**
   * This builds the presenter straight from dependencies that already exist, without going through
   * providers. The argument order is interactor, then router.
   */
  public static AircraftFiltersPickerPresenter newInstance(AircraftFiltersPickerContract.Interactor interactor,
      AppRouter router) {
    return new AircraftFiltersPickerPresenter(interactor, router);
  }
}
