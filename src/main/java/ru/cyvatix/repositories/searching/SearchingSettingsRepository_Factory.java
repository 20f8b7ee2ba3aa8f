/*
 * Dagger Factory that creates a SearchingSettingsRepository from a single SharedPreferences
 * provider. get reads the provider and constructs a new repository on each call.
 */
package ru.cyvatix.repositories.searching;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchingSettingsRepository_Factory implements Factory<SearchingSettingsRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SearchingSettingsRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * A new repository is built on every call; any reuse depends on the component's scope.
   */
  @Override
  public SearchingSettingsRepository get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static SearchingSettingsRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SearchingSettingsRepository_Factory(sharedPreferencesProvider);
  }

  public static SearchingSettingsRepository newInstance(SharedPreferences sharedPreferences) {
    return new SearchingSettingsRepository(sharedPreferences);
  }
}
