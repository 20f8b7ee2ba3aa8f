/*
 * Builds LocationPickerInteractor objects from six providers: open source, search repository,
 * distance formatter, profile preferences, filters and sort. A component calls create once with
 * those providers and then calls get whenever it needs an interactor. get resolves every provider
 * at that moment and passes the values to newInstance, which calls the constructor directly. Each
 * get therefore builds a new interactor, and sharing one instance is left to any wrapper the
 * component places around this factory.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPickerInteractor_Factory implements Factory<LocationPickerInteractor> {
  private final Provider<LocationPickerOpenSource> openSourceProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<Filters> filtersProvider;

  private final Provider<Sort> sortProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get runs.
   */
  public LocationPickerInteractor_Factory(Provider<LocationPickerOpenSource> openSourceProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider, Provider<Filters> filtersProvider,
      Provider<Sort> sortProvider) {
    this.openSourceProvider = openSourceProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.filtersProvider = filtersProvider;
    this.sortProvider = sortProvider;
  }

  @Override
  public LocationPickerInteractor get() {
    // Providers are resolved in the order of the constructor's parameters, and one that throws
    // stops construction before any interactor exists.
    return newInstance(openSourceProvider.get(), searchRepositoryProvider.get(), distanceFormatterProvider.get(), profilePreferencesProvider.get(), filtersProvider.get(), sortProvider.get());
  }

  public static LocationPickerInteractor_Factory create(
      Provider<LocationPickerOpenSource> openSourceProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider, Provider<Filters> filtersProvider,
      Provider<Sort> sortProvider) {
    return new LocationPickerInteractor_Factory(openSourceProvider, searchRepositoryProvider, distanceFormatterProvider, profilePreferencesProvider, filtersProvider, sortProvider);
  }

  /**
   * Static path that skips the providers, so callers that already hold all six values can build an
   * interactor without any lookups.
   */
  public static LocationPickerInteractor newInstance(LocationPickerOpenSource openSource,
      SearchRepository searchRepository, DistanceFormatter distanceFormatter,
      ProfilePreferences profilePreferences, Filters filters, Sort sort) {
    return new LocationPickerInteractor(openSource, searchRepository, distanceFormatter, profilePreferences, filters, sort);
  }
}
