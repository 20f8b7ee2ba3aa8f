/*
 * Builds SearchFeatureNavigatorImpl from the rate-us, search-form and search-starter screen
 * navigators. In DaggerFeatureNavigatorComponent, these three providers are the same adapters also
 * given to the hotel and profile navigator factories, so every navigator they wire in comes from
 * one ScreenNavigatorApi. get() resolves each provider and passes the values to newInstance.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.navigator.RateUsScreenNavigator;
import com.calbelor.navigator.SearchFormScreenNavigator;
import com.calbelor.navigator.SearchStarterNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFeatureNavigatorImpl_Factory implements Factory<SearchFeatureNavigatorImpl> {
  private final Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider;

  private final Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider;

  private final Provider<SearchStarterNavigator> searchStarterNavigatorProvider;

  public SearchFeatureNavigatorImpl_Factory(
      Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider,
      Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider,
      Provider<SearchStarterNavigator> searchStarterNavigatorProvider) {
    this.rateUsScreenNavigatorProvider = rateUsScreenNavigatorProvider;
    this.searchFormScreenNavigatorProvider = searchFormScreenNavigatorProvider;
    this.searchStarterNavigatorProvider = searchStarterNavigatorProvider;
  }

  @Override
  public SearchFeatureNavigatorImpl get() {
    // Each get() reads all three providers again and returns a new instance; the component reuses
    // one only because it wraps this factory in DoubleCheck.
    return newInstance(rateUsScreenNavigatorProvider.get(), searchFormScreenNavigatorProvider.get(), searchStarterNavigatorProvider.get());
  }

  public static SearchFeatureNavigatorImpl_Factory create(
      Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider,
      Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider,
      Provider<SearchStarterNavigator> searchStarterNavigatorProvider) {
    return new SearchFeatureNavigatorImpl_Factory(rateUsScreenNavigatorProvider, searchFormScreenNavigatorProvider, searchStarterNavigatorProvider);
  }

  /**
   * Static, so callers that already hold the navigators can build an instance without creating
   * providers.
   */
  public static SearchFeatureNavigatorImpl newInstance(RateUsScreenNavigator rateUsScreenNavigator,
      SearchFormScreenNavigator searchFormScreenNavigator,
      SearchStarterNavigator searchStarterNavigator) {
    return new SearchFeatureNavigatorImpl(rateUsScreenNavigator, searchFormScreenNavigator, searchStarterNavigator);
  }
}
