/*
 * Supplies AgencyFiltersPickerPresenter objects to Dagger from two providers: one for the screen's
 * interactor contract and one for the app router. get resolves both providers on each call and
 * hands the results to newInstance, which runs the presenter constructor.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgencyFiltersPickerPresenter_Factory implements Factory<AgencyFiltersPickerPresenter> {
  /**
   * This is typed to the contract interface rather than the concrete interactor, so whatever is
   * bound to that interface is what the presenter receives.
   */
  private final Provider<AgencyFiltersPickerContract.Interactor> interactorProvider;

  private final Provider<AppRouter> routerProvider;

  public AgencyFiltersPickerPresenter_Factory(Provider<AgencyFiltersPickerContract.Interactor> interactorProvider,
      Provider<AppRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AgencyFiltersPickerPresenter get() {
    return newInstance(interactorProvider.get(), routerProvider.get());
  }

  public static AgencyFiltersPickerPresenter_Factory create(
      Provider<AgencyFiltersPickerContract.Interactor> interactorProvider,
      Provider<AppRouter> routerProvider) {
    return new AgencyFiltersPickerPresenter_Factory(interactorProvider, routerProvider);
  }

  public static AgencyFiltersPickerPresenter newInstance(AgencyFiltersPickerContract.Interactor interactor,
      AppRouter router) {
    // The interactor comes before the router here, which is the reverse of the airline picker
    // presenter's order.
    return new AgencyFiltersPickerPresenter(interactor, router);
  }
}
