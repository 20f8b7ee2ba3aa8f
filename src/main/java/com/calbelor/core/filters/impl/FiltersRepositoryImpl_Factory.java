/*
 * Builds FiltersRepositoryImpl from seven providers. create stores them, and get() pulls one value
 * from each and passes them to newInstance in constructor parameter order, which calls the
 * constructor directly. Nothing is cached here: each get() makes a new repository and asks every
 * provider again. In DaggerCoreFiltersComponent this factory sits inside DoubleCheck, so it runs
 * once per component, and its preferences provider is the component's memoized one.
 */
package com.calbelor.core.filters.impl;

import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersPreferences;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersRepositoryImpl_Factory implements Factory<FiltersRepositoryImpl> {
  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  /**
   * Typed as the FiltersPreferences interface. The component passes a provider of
   * FiltersPreferencesImpl through a raw cast, so the values that arrive are that concrete class.
   */
  private final Provider<FiltersPreferences> filtersPreferencesProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public FiltersRepositoryImpl_Factory(
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FiltersPreferences> filtersPreferencesProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.filtersPreferencesProvider = filtersPreferencesProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public FiltersRepositoryImpl get() {
    // The providers are called left to right in parameter order. If any one throws, such as a
    // delegating provider rejecting a null, the later ones are not called and no repository is
    // constructed.
    return newInstance(developerPreferencesProvider.get(), favoritesRepositoryProvider.get(), filtersPreferencesProvider.get(), profilePreferencesProvider.get(), remoteConfigRepositoryProvider.get(), rxSchedulersProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * Only stores the seven providers; no dependency is requested until get() runs, which lets the
   * component build this during initialize without touching its dependencies.
   */
  public static FiltersRepositoryImpl_Factory create(
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FiltersPreferences> filtersPreferencesProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new FiltersRepositoryImpl_Factory(developerPreferencesProvider, favoritesRepositoryProvider, filtersPreferencesProvider, profilePreferencesProvider, remoteConfigRepositoryProvider, rxSchedulersProvider, searchRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold all seven values. get() delegates here,
   * so changing the constructor's parameters changes both paths together.
   */
  public static FiltersRepositoryImpl newInstance(DeveloperPreferences developerPreferences,
      FavoritesRepository favoritesRepository, FiltersPreferences filtersPreferences,
      ProfilePreferences profilePreferences,
      HlRemoteConfigRepository remoteConfigRepository, RxSchedulers rxSchedulers,
      SearchRepository searchRepository) {
    return new FiltersRepositoryImpl(developerPreferences, favoritesRepository, filtersPreferences, profilePreferences, remoteConfigRepository, rxSchedulers, searchRepository);
  }
}
