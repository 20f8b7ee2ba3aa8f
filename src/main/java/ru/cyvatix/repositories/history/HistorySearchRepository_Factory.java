/*
 * Dagger factory that builds a HistorySearchRepository from a PlacesRepository and
 * SharedPreferences. It holds one provider for each. get resolves both and passes the results to
 * newInstance, which calls the constructor.
 */
package ru.cyvatix.repositories.history;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class HistorySearchRepository_Factory implements Factory<HistorySearchRepository> {
  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public HistorySearchRepository_Factory(Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public HistorySearchRepository get() {
    // Both providers are queried again on every call.
    return newInstance(placesRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  public static HistorySearchRepository_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new HistorySearchRepository_Factory(placesRepositoryProvider, sharedPreferencesProvider);
  }

  /**
   * Arguments go to the constructor in the same order: places repository, then preferences.
   */
  public static HistorySearchRepository newInstance(PlacesRepository placesRepository,
      SharedPreferences sharedPreferences) {
    return new HistorySearchRepository(placesRepository, sharedPreferences);
  }
}
