/*
 * Supplies SearchStarterNavigator.Impl objects to Dagger from five providers: analytics data, the
 * app router, profile preferences, search preferences and the search repository. The constructor
 * and create only store the providers without reading them, so nothing is resolved until get()
 * runs. get() then reads each provider once, in the order of the Impl constructor's parameters,
 * and passes the values to newInstance.
 */
package com.calbelor.navigator;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStarterNavigator_Impl_Factory implements Factory<SearchStarterNavigator.Impl> {
  private final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Takes the providers in the Impl constructor's parameter order; since all five types differ, a
   * swapped argument fails to compile rather than wiring the wrong value.
   */
  public SearchStarterNavigator_Impl_Factory(Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.appRouterProvider = appRouterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  /**
   * Builds a new Impl on every call; because the component wraps this factory in DoubleCheck, the
   * five providers are read only on its first searchStarterNavigator() call.
   */
  @Override
  public SearchStarterNavigator.Impl get() {
    return newInstance(appAnalyticsDataProvider.get(), appRouterProvider.get(), profilePreferencesProvider.get(), searchPreferencesProvider.get(), searchRepositoryProvider.get());
  }

  public static SearchStarterNavigator_Impl_Factory create(
      Provider<AppAnalyticsData> appAnalyticsDataProvider, Provider<AppRouter> appRouterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchStarterNavigator_Impl_Factory(appAnalyticsDataProvider, appRouterProvider, profilePreferencesProvider, searchPreferencesProvider, searchRepositoryProvider);
  }

  /**
   * Lets callers that already hold all five values build an Impl without going through any
   * provider.
   */
  public static SearchStarterNavigator.Impl newInstance(AppAnalyticsData appAnalyticsData,
      AppRouter appRouter, ProfilePreferences profilePreferences,
      SearchPreferences searchPreferences, SearchRepository searchRepository) {
    return new SearchStarterNavigator.Impl(appAnalyticsData, appRouter, profilePreferences, searchPreferences, searchRepository);
  }
}
