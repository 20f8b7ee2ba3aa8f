/*
 * Provides SortingPickerPresenter objects by pulling an interactor and an AppRouter from their
 * providers on each get and handing them to newInstance. The interactor is typed as the contract
 * interface, so any SortingPickerContract.Interactor binding can be supplied, not only
 * SortingPickerInteractor.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortingPickerPresenter_Factory implements Factory<SortingPickerPresenter> {
  private final Provider<SortingPickerContract.Interactor> interactorProvider;

  private final Provider<AppRouter> appRouterProvider;

  public SortingPickerPresenter_Factory(
      Provider<SortingPickerContract.Interactor> interactorProvider,
      Provider<AppRouter> appRouterProvider) {
    this.interactorProvider = interactorProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public SortingPickerPresenter get() {
    // Each call builds a new presenter, and both providers are queried again every time.
    return newInstance(interactorProvider.get(), appRouterProvider.get());
  }

  public static SortingPickerPresenter_Factory create(
      Provider<SortingPickerContract.Interactor> interactorProvider,
      Provider<AppRouter> appRouterProvider) {
    return new SortingPickerPresenter_Factory(interactorProvider, appRouterProvider);
  }

  /**
   * Same construction as get, but with resolved values instead of providers.
   */
  public static SortingPickerPresenter newInstance(SortingPickerContract.Interactor interactor,
      AppRouter appRouter) {
    return new SortingPickerPresenter(interactor, appRouter);
  }
}
