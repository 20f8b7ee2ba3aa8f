/*
 * Builds SearchFormFeatureNavigatorImpl from a single location-picker screen navigator. create()
 * stores the provider, and each get() resolves it and constructs a fresh instance through
 * newInstance. The navigator component memoizes this factory with DoubleCheck, so there the
 * location picker is requested from the API once.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.navigator.LocationPickerScreenNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormFeatureNavigatorImpl_Factory implements Factory<SearchFormFeatureNavigatorImpl> {
  private final Provider<LocationPickerScreenNavigator> locationPickerScreenNavigatorProvider;

  public SearchFormFeatureNavigatorImpl_Factory(
      Provider<LocationPickerScreenNavigator> locationPickerScreenNavigatorProvider) {
    this.locationPickerScreenNavigatorProvider = locationPickerScreenNavigatorProvider;
  }

  @Override
  public SearchFormFeatureNavigatorImpl get() {
    // When this factory is wired by DaggerFeatureNavigatorComponent, that component's adapter
    // stops a null navigator before it reaches the constructor.
    return newInstance(locationPickerScreenNavigatorProvider.get());
  }

  public static SearchFormFeatureNavigatorImpl_Factory create(
      Provider<LocationPickerScreenNavigator> locationPickerScreenNavigatorProvider) {
    return new SearchFormFeatureNavigatorImpl_Factory(locationPickerScreenNavigatorProvider);
  }

  public static SearchFormFeatureNavigatorImpl newInstance(
      LocationPickerScreenNavigator locationPickerScreenNavigator) {
    return new SearchFormFeatureNavigatorImpl(locationPickerScreenNavigator);
  }
}
