/*
 * Builds DistanceFilterInteractor objects from five providers. create or the constructor only
 * stores the providers. get pulls one value from each and passes them to newInstance, which calls
 * the interactor constructor. This class does no caching, so each get makes a new interactor;
 * single-instance behaviour comes from the DoubleCheck wrapper the component puts around it.
 */
package com.calbelor.ui.screen.filters.distance;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DistanceFilterInteractor_Factory implements Factory<DistanceFilterInteractor> {
  private final Provider<Filters> filtersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  // The providers are stored without null checks. A null provider surfaces only as a
  // NullPointerException on the first get.
  public DistanceFilterInteractor_Factory(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.stringProvider = stringProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
  }

  @Override
  public DistanceFilterInteractor get() {
    // Every call resolves all five dependencies again, in constructor-parameter order: filters,
    // search repository, strings, profile preferences, formatter. If one provider throws, the
    // providers after it are not called and no interactor is built.
    return newInstance(filtersProvider.get(), searchRepositoryProvider.get(), stringProvider.get(), profilePreferencesProvider.get(), distanceFormatterProvider.get());
  }

  public static DistanceFilterInteractor_Factory create(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    return new DistanceFilterInteractor_Factory(filtersProvider, searchRepositoryProvider, stringProvider, profilePreferencesProvider, distanceFormatterProvider);
  }

  // Lets a caller build an interactor from ready instances without going through providers.
  // Parameter order must match the DistanceFilterInteractor constructor.
  public static DistanceFilterInteractor newInstance(Filters filters,
      SearchRepository searchRepository, StringProvider stringProvider,
      ProfilePreferences profilePreferences, DistanceFormatter distanceFormatter) {
    return new DistanceFilterInteractor(filters, searchRepository, stringProvider, profilePreferences, distanceFormatter);
  }
}
