/*
 * Supplies ResultsProcessor instances through Dagger's Factory interface. Eight Provider handles
 * are captured by the constructor, and each get() resolves them in a fixed order and hands the
 * values to newInstance, which calls the ResultsProcessor constructor. Besides services such as
 * the repositories, build and device info and the string source, the processor also receives a
 * SearchParams value from the graph.
 */
package com.calbelor.ui.screen.search.list.interactor;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsProcessor_Factory implements Factory<ResultsProcessor> {
  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * SearchParams is resolved through a Provider like the services, so each processor gets whatever
   * SearchParams the graph binds at the moment get() is called, not one fixed when this factory
   * was built.
   */
  private final Provider<SearchParams> searchParamsProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Despite its name, this holds a Provider of StringProvider, not a StringProvider; get() unwraps
   * it with stringProvider.get() before passing the value on.
   */
  private final Provider<StringProvider> stringProvider;

  public ResultsProcessor_Factory(Provider<BuildInfo> buildInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<SearchParams> searchParamsProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ResultsProcessor get() {
    // All eight providers are read on every call, in constructor order, so a new ResultsProcessor
    // is made each time. If any provider throws, the error surfaces here and no processor is
    // built.
    return newInstance(buildInfoProvider.get(), deviceInfoProvider.get(), searchParamsProvider.get(), favoritesRepositoryProvider.get(), profilePreferencesProvider.get(), searchRepositoryProvider.get(), filtersRepositoryProvider.get(), stringProvider.get());
  }

  /**
   * Only wraps the eight providers in a new factory and resolves none of them, so it is cheap to
   * call while the graph is being assembled.
   */
  public static ResultsProcessor_Factory create(Provider<BuildInfo> buildInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<SearchParams> searchParamsProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new ResultsProcessor_Factory(buildInfoProvider, deviceInfoProvider, searchParamsProvider, favoritesRepositoryProvider, profilePreferencesProvider, searchRepositoryProvider, filtersRepositoryProvider, stringProvider);
  }

  /**
   * The argument order must match the ResultsProcessor constructor: build info, device info,
   * search params, favorites, profile preferences, search repository, filters, strings.
   */
  public static ResultsProcessor newInstance(BuildInfo buildInfo, DeviceInfo deviceInfo,
      SearchParams searchParams, FavoritesRepository favoritesRepository,
      ProfilePreferences profilePreferences, SearchRepository searchRepository,
      FiltersRepository filtersRepository, StringProvider stringProvider) {
    return new ResultsProcessor(buildInfo, deviceInfo, searchParams, favoritesRepository, profilePreferences, searchRepository, filtersRepository, stringProvider);
  }
}
