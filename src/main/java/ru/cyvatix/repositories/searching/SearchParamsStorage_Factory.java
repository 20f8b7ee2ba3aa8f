/*
 * Dagger Factory that creates SearchParamsStorage from three providers. get asks each provider for
 * a value on every call and passes the values in constructor order. Single-instance behaviour
 * comes from the component's scope, not from this class. create and newInstance let callers build
 * the factory, or the storage itself, without using the constructors directly.
 */
package ru.cyvatix.repositories.searching;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class SearchParamsStorage_Factory implements Factory<SearchParamsStorage> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SearchParamsStorage_Factory(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Each call pulls fresh values from the providers and builds a new storage object.
   */
  @Override
  public SearchParamsStorage get() {
    return newInstance(
        appPreferencesProvider.get(),
        placesRepositoryProvider.get(),
        sharedPreferencesProvider.get());
  }

  public static SearchParamsStorage_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SearchParamsStorage_Factory(
        appPreferencesProvider,
        placesRepositoryProvider,
        sharedPreferencesProvider);
  }

  /**
   * Argument order must match the SearchParamsStorage constructor: preferences wrapper, places
   * repository, then SharedPreferences.
   */
  public static SearchParamsStorage newInstance(
      AppPreferences appPreferences,
      PlacesRepository placesRepository,
      SharedPreferences sharedPreferences) {
    return new SearchParamsStorage(appPreferences, placesRepository, sharedPreferences);
  }
}
