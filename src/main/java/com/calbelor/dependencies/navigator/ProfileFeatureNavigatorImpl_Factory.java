/*
 * Builds ProfileFeatureNavigatorImpl from four screen navigators: auth, developer, rate-us and
 * search-starter. The component supplies its API-backed adapters through create() and memoizes the
 * factory with DoubleCheck. get() resolves all four providers and passes them to newInstance,
 * which calls the constructor in the same argument order.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.navigator.AuthScreenNavigator;
import com.calbelor.navigator.DeveloperScreenNavigator;
import com.calbelor.navigator.RateUsScreenNavigator;
import com.calbelor.navigator.SearchStarterNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFeatureNavigatorImpl_Factory implements Factory<ProfileFeatureNavigatorImpl> {
  private final Provider<AuthScreenNavigator> authScreenNavigatorProvider;

  private final Provider<DeveloperScreenNavigator> developerScreenNavigatorProvider;

  private final Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider;

  /**
   * Holds the search-starter navigator provider; the component passes its
   * searchStarterNavigatorProvider here.
   */
  private final Provider<SearchStarterNavigator> searchRestarterNavigatorProvider;

  public ProfileFeatureNavigatorImpl_Factory(
      Provider<AuthScreenNavigator> authScreenNavigatorProvider,
      Provider<DeveloperScreenNavigator> developerScreenNavigatorProvider,
      Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider,
      Provider<SearchStarterNavigator> searchRestarterNavigatorProvider) {
    this.authScreenNavigatorProvider = authScreenNavigatorProvider;
    this.developerScreenNavigatorProvider = developerScreenNavigatorProvider;
    this.rateUsScreenNavigatorProvider = rateUsScreenNavigatorProvider;
    this.searchRestarterNavigatorProvider = searchRestarterNavigatorProvider;
  }

  @Override
  public ProfileFeatureNavigatorImpl get() {
    // The provider calls run in parameter order, each going back to the ScreenNavigatorApi through
    // its adapter. If any adapter throws for a null navigator, no ProfileFeatureNavigatorImpl is
    // created.
    return newInstance(authScreenNavigatorProvider.get(), developerScreenNavigatorProvider.get(), rateUsScreenNavigatorProvider.get(), searchRestarterNavigatorProvider.get());
  }

  public static ProfileFeatureNavigatorImpl_Factory create(
      Provider<AuthScreenNavigator> authScreenNavigatorProvider,
      Provider<DeveloperScreenNavigator> developerScreenNavigatorProvider,
      Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider,
      Provider<SearchStarterNavigator> searchRestarterNavigatorProvider) {
    return new ProfileFeatureNavigatorImpl_Factory(authScreenNavigatorProvider, developerScreenNavigatorProvider, rateUsScreenNavigatorProvider, searchRestarterNavigatorProvider);
  }

  /**
   * Argument order must match the constructor's. All four parameters are distinct types, so a swap
   * is caught at compile time, but this method and get() must be kept in step when a parameter is
   * added.
   */
  public static ProfileFeatureNavigatorImpl newInstance(AuthScreenNavigator authScreenNavigator,
      DeveloperScreenNavigator developerScreenNavigator, RateUsScreenNavigator rateUsScreenNavigator,
      SearchStarterNavigator searchStarterNavigator) {
    return new ProfileFeatureNavigatorImpl(authScreenNavigator, developerScreenNavigator, rateUsScreenNavigator, searchStarterNavigator);
  }
}
