/*
 * Dagger factory for CalendarPickerInteractor. It holds a provider for each of the five
 * constructor arguments, and get() builds a new interactor from one value of each. The static
 * newInstance lets callers that already hold the arguments build one directly. Because each build
 * runs the interactor's constructor, every get() call also touches the FAQ preference count.
 */
package ru.cyvatix.screen.calendar.interactor;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.minprices.MinPricesRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.AppBuildInfo;

public final class CalendarPickerInteractor_Factory implements Factory<CalendarPickerInteractor> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MinPricesRepository> minPricesRepositoryProvider;

  private final Provider<SearchParamsStorage> searchParamsStorageProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  public CalendarPickerInteractor_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MinPricesRepository> minPricesRepositoryProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.minPricesRepositoryProvider = minPricesRepositoryProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
  }

  @Override
  public CalendarPickerInteractor get() {
    // Providers are queried in constructor order, and each call yields a separate interactor
    // instance.
    return newInstance(sharedPreferencesProvider.get(), minPricesRepositoryProvider.get(), searchParamsStorageProvider.get(), placesRepositoryProvider.get(), appBuildInfoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. The providers are only stored and not
   * queried.
   */
  public static CalendarPickerInteractor_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MinPricesRepository> minPricesRepositoryProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    return new CalendarPickerInteractor_Factory(sharedPreferencesProvider, minPricesRepositoryProvider, searchParamsStorageProvider, placesRepositoryProvider, appBuildInfoProvider);
  }

  public static CalendarPickerInteractor newInstance(SharedPreferences preferences,
      MinPricesRepository minPricesRepository, SearchParamsStorage searchParamsStorage,
      PlacesRepository placesRepository, AppBuildInfo appBuildInfo) {
    // Passes the arguments through unchanged, and their order must match the interactor's
    // constructor.
    return new CalendarPickerInteractor(preferences, minPricesRepository, searchParamsStorage, placesRepository, appBuildInfo);
  }
}
