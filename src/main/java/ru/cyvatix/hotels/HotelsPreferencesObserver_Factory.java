/*
 * Dagger factory for HotelsPreferencesObserver that holds providers for AppPreferences and
 * SearchParamsStorage. On each get() it asks both providers for an instance and passes them to the
 * constructor in that order. create only wraps the providers, while newInstance builds straight
 * from ready values. Every get() returns a new observer.
 */
package ru.cyvatix.hotels;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.SearchParamsStorage;

public final class HotelsPreferencesObserver_Factory implements Factory<HotelsPreferencesObserver> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SearchParamsStorage> searchParamsStorageProvider;

  public HotelsPreferencesObserver_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
  }

  @Override
  public HotelsPreferencesObserver get() {
    // The providers are queried at each call, not when the factory is built, so the dependencies
    // are resolved lazily.
    return newInstance(appPreferencesProvider.get(), searchParamsStorageProvider.get());
  }

  public static HotelsPreferencesObserver_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider) {
    return new HotelsPreferencesObserver_Factory(appPreferencesProvider, searchParamsStorageProvider);
  }

  public static HotelsPreferencesObserver newInstance(AppPreferences appPreferences,
      SearchParamsStorage searchParamsStorage) {
    return new HotelsPreferencesObserver(appPreferences, searchParamsStorage);
  }
}
