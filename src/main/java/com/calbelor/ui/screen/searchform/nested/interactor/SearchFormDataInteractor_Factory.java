/*
 * Supplies SearchFormDataInteractor instances from three providers: the initial search params, the
 * search preferences and the profile preferences. create wraps providers the caller already has,
 * get() resolves them, and newInstance passes the resolved values to the constructor. No
 * interactor is kept here, so each get() returns a new one unless the caller caches the factory's
 * output.
 */
package com.calbelor.ui.screen.searchform.nested.interactor;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.model.SearchParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormDataInteractor_Factory implements Factory<SearchFormDataInteractor> {
  private final Provider<SearchParams> initialSearchParamsProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  public SearchFormDataInteractor_Factory(
      Provider<SearchParams> initialSearchParamsProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    this.initialSearchParamsProvider = initialSearchParamsProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
  }

  @Override
  public SearchFormDataInteractor get() {
    // The providers are queried in field order on every call. Whatever they return, shared or
    // fresh, goes straight into the constructor.
    return newInstance(
        initialSearchParamsProvider.get(),
        searchPreferencesProvider.get(),
        profilePreferencesProvider.get());
  }

  public static SearchFormDataInteractor_Factory create(
      Provider<SearchParams> initialSearchParamsProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    return new SearchFormDataInteractor_Factory(
        initialSearchParamsProvider,
        searchPreferencesProvider,
        profilePreferencesProvider);
  }

  /**
   * The argument order here must match the interactor constructor. get() and outside callers both
   * reach the constructor only through this method.
   */
  public static SearchFormDataInteractor newInstance(SearchParams initialSearchParams,
      SearchPreferences searchPreferences, ProfilePreferences profilePreferences) {
    return new SearchFormDataInteractor(initialSearchParams, searchPreferences, profilePreferences);
  }
}
