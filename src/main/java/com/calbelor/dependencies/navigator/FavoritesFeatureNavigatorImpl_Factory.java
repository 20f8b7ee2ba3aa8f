/*
 * Builds FavoritesFeatureNavigatorImpl instances from a hotel-screen navigator and a search-form
 * navigator, each pulled from its own Provider. create() stores the providers, and get() resolves
 * both and hands them to newInstance, which only calls the constructor. No instance is cached, so
 * every get() yields a new object.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.navigator.HotelScreenNavigator;
import com.calbelor.navigator.SearchFormScreenNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesFeatureNavigatorImpl_Factory implements Factory<FavoritesFeatureNavigatorImpl> {
  private final Provider<HotelScreenNavigator> hotelScreenNavigatorProvider;

  private final Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider;

  public FavoritesFeatureNavigatorImpl_Factory(
      Provider<HotelScreenNavigator> hotelScreenNavigatorProvider,
      Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider) {
    this.hotelScreenNavigatorProvider = hotelScreenNavigatorProvider;
    this.searchFormScreenNavigatorProvider = searchFormScreenNavigatorProvider;
  }

  @Override
  public FavoritesFeatureNavigatorImpl get() {
    // The providers are resolved left to right, in constructor-argument order, on every call. Any
    // reuse must come from wrapping this factory, as DaggerFeatureNavigatorComponent does with
    // DoubleCheck for the other navigator factories.
    return newInstance(hotelScreenNavigatorProvider.get(), searchFormScreenNavigatorProvider.get());
  }

  public static FavoritesFeatureNavigatorImpl_Factory create(
      Provider<HotelScreenNavigator> hotelScreenNavigatorProvider,
      Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider) {
    return new FavoritesFeatureNavigatorImpl_Factory(hotelScreenNavigatorProvider, searchFormScreenNavigatorProvider);
  }

  public static FavoritesFeatureNavigatorImpl newInstance(
      HotelScreenNavigator hotelScreenNavigator,
      SearchFormScreenNavigator searchFormScreenNavigator) {
    return new FavoritesFeatureNavigatorImpl(hotelScreenNavigator, searchFormScreenNavigator);
  }
}
