/*
 * Builds SimpleSearchFormInteractor objects for a Dagger graph from five Providers, one per
 * constructor argument. The providers are stored when the factory is made, through either the
 * constructor or create. Each get() call asks every provider for a value and passes the values to
 * newInstance in constructor order. Whether two interactors share a dependency therefore depends
 * only on how each provider is bound. The factory keeps no other state.
 */
package ru.cyvatix.screen.searchform.simple.interactor;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.searchform.simple.validator.SimpleSearchParamsValidator;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;

public final class SimpleSearchFormInteractor_Factory
        implements Factory<SimpleSearchFormInteractor> {
  /**
   * Each provider is stored unread until get(); none is checked here, so a null provider only
   * fails, with a NullPointerException, when get() dereferences it.
   */
  private final Provider<SearchParamsStorage> searchParamsStorageProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<SimpleSearchParamsValidator> validatorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SimpleSearchFormInteractor_Factory(
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SimpleSearchParamsValidator> validatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.searchParamsStorageProvider = searchParamsStorageProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.validatorProvider = validatorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SimpleSearchFormInteractor get() {
    // The arguments are read in the same order as the interactor constructor's parameters.
    // Swapping two of the same type would compile, so the order is kept by hand.
    return newInstance(
        searchParamsStorageProvider.get(),
        searchManagerProvider.get(),
        deviceDataProvider.get(),
        validatorProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Static twin of the constructor with identical arguments.
   */
  public static SimpleSearchFormInteractor_Factory create(
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SimpleSearchParamsValidator> validatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SimpleSearchFormInteractor_Factory(
        searchParamsStorageProvider,
        searchManagerProvider,
        deviceDataProvider,
        validatorProvider,
        sharedPreferencesProvider);
  }

  /** Proxies {@link SimpleSearchFormInteractor#SimpleSearchFormInteractor}. */
  public static SimpleSearchFormInteractor newInstance(
      SearchParamsStorage searchParamsStorage,
      SearchManager searchManager,
      DeviceDataProvider deviceDataProvider,
      SimpleSearchParamsValidator validator,
      SharedPreferences sharedPreferences) {
    // Lets a caller that already holds the five dependencies build an interactor directly, with no
    // providers involved.
    return new SimpleSearchFormInteractor(searchParamsStorage,
        searchManager,
        deviceDataProvider,
        validator,
        sharedPreferences);
  }
}
