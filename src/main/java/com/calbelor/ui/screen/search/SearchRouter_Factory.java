/*
 * Supplies SearchRouter instances from five providers: an AppRouter, DeviceInfo, a
 * SearchFeatureExternalNavigator, SearchParams and a StringProvider. get() reads every provider on
 * each call and passes the values to newInstance, which calls the router constructor in the same
 * order. SearchParams is the type that SearchScreenModule_SearchParamsFactory computes from
 * SearchInitialData. The router built here is in turn one of the thirteen inputs that
 * SearchPresenter_Factory takes.
 */
package com.calbelor.ui.screen.search;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRouter_Factory implements Factory<SearchRouter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<SearchFeatureExternalNavigator> externalNavigatorProvider;

  private final Provider<SearchParams> searchParamsProvider;

  private final Provider<StringProvider> stringsProvider;

  /**
   * Only stores the five providers; none of them is read until get() is called.
   */
  public SearchRouter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<SearchFeatureExternalNavigator> externalNavigatorProvider,
      Provider<SearchParams> searchParamsProvider, Provider<StringProvider> stringsProvider) {
    this.appRouterProvider = appRouterProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public SearchRouter get() {
    // Each call reads all five providers and returns a new router; no instance is kept here.
    return newInstance(appRouterProvider.get(), deviceInfoProvider.get(), externalNavigatorProvider.get(), searchParamsProvider.get(), stringsProvider.get());
  }

  public static SearchRouter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<SearchFeatureExternalNavigator> externalNavigatorProvider,
      Provider<SearchParams> searchParamsProvider, Provider<StringProvider> stringsProvider) {
    return new SearchRouter_Factory(appRouterProvider, deviceInfoProvider, externalNavigatorProvider, searchParamsProvider, stringsProvider);
  }

  /**
   * Builds a router directly from values that are already resolved. The parameter order mirrors
   * the SearchRouter constructor, and because all five types are different, a call with the
   * arguments out of order fails to compile.
   */
  public static SearchRouter newInstance(AppRouter appRouter, DeviceInfo deviceInfo,
      SearchFeatureExternalNavigator externalNavigator, SearchParams searchParams,
      StringProvider strings) {
    return new SearchRouter(appRouter, deviceInfo, externalNavigator, searchParams, strings);
  }
}
