/*
 * Builds SearchFormRouter instances from five providers. The constructor and create only store
 * them; get() resolves each one per call and hands the results to newInstance, which calls the
 * SearchFormRouter constructor.
 */
package com.calbelor.ui.screen.searchform.nested;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormRouter_Factory implements Factory<SearchFormRouter> {
  /**
   * Supplies the feature component object itself, which is passed straight through to the router
   * as its first constructor argument.
   */
  private final Provider<SearchFormFeatureComponent> componentProvider;

  /**
   * Unlike the routerProvider field in SearchFormPresenter_Factory, this yields an AppRouter, not
   * a SearchFormRouter.
   */
  private final Provider<AppRouter> routerProvider;

  private final Provider<StringProvider> stringsProvider;

  private final Provider<SearchFormFeatureExternalNavigator> externalNavigatorProvider;

  private final Provider<SearchFormDataInteractor> dataInteractorProvider;

  public SearchFormRouter_Factory(Provider<SearchFormFeatureComponent> componentProvider,
      Provider<AppRouter> routerProvider, 
      Provider<StringProvider> stringsProvider,
      Provider<SearchFormFeatureExternalNavigator> externalNavigatorProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider) {
    this.componentProvider = componentProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public SearchFormRouter get() {
    // Resolves all five providers on each call, in constructor order, so two calls give two
    // routers. Whether those routers share the component, AppRouter or data interactor depends on
    // the providers passed in.
    return newInstance(componentProvider.get(), routerProvider.get(), stringsProvider.get(), externalNavigatorProvider.get(), dataInteractorProvider.get());
  }

  public static SearchFormRouter_Factory create(
      Provider<SearchFormFeatureComponent> componentProvider,
      Provider<AppRouter> routerProvider, 
      Provider<StringProvider> stringsProvider,
      Provider<SearchFormFeatureExternalNavigator> externalNavigatorProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider) {
    return new SearchFormRouter_Factory(componentProvider, routerProvider, stringsProvider, externalNavigatorProvider, dataInteractorProvider);
  }

  public static SearchFormRouter newInstance(SearchFormFeatureComponent component,
      AppRouter router, StringProvider strings,
      SearchFormFeatureExternalNavigator externalNavigator,
      SearchFormDataInteractor dataInteractor) {
    // Arguments follow the SearchFormRouter constructor by position, with the component first and
    // the data interactor last.
    return new SearchFormRouter(component, router, strings, externalNavigator, dataInteractor);
  }
}
