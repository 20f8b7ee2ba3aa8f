/*
 * Builds HotelFeatureNavigatorImpl from an auth-screen navigator and a search-form navigator.
 * DaggerFeatureNavigatorComponent passes its ScreenNavigatorApi adapters to create() and wraps the
 * result in DoubleCheck, so in that component get() runs once and the instance is reused.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.navigator.AuthScreenNavigator;
import com.calbelor.navigator.SearchFormScreenNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelFeatureNavigatorImpl_Factory implements Factory<HotelFeatureNavigatorImpl> {
  private final Provider<AuthScreenNavigator> authScreenNavigatorProvider;

  private final Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider;

  public HotelFeatureNavigatorImpl_Factory(
      Provider<AuthScreenNavigator> authScreenNavigatorProvider,
      Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider) {
    this.authScreenNavigatorProvider = authScreenNavigatorProvider;
    this.searchFormScreenNavigatorProvider = searchFormScreenNavigatorProvider;
  }

  @Override
  public HotelFeatureNavigatorImpl get() {
    // Both providers are read when the navigator is constructed, so a null returned by the API
    // surfaces here as a NullPointerException from the adapters' checks.
    return newInstance(authScreenNavigatorProvider.get(), searchFormScreenNavigatorProvider.get());
  }

  public static HotelFeatureNavigatorImpl_Factory create(
      Provider<AuthScreenNavigator> authScreenNavigatorProvider,
      Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider) {
    return new HotelFeatureNavigatorImpl_Factory(authScreenNavigatorProvider, searchFormScreenNavigatorProvider);
  }

  public static HotelFeatureNavigatorImpl newInstance(
      AuthScreenNavigator authScreenNavigator,
      SearchFormScreenNavigator searchFormScreenNavigator) {
    return new HotelFeatureNavigatorImpl(authScreenNavigator, searchFormScreenNavigator);
  }
}
