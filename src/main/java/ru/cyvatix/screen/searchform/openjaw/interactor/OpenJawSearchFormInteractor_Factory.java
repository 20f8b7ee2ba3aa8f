/*
 * Dagger factory that builds OpenJawSearchFormInteractor from four providers, one for each
 * constructor argument. get() pulls a value from every provider and calls the constructor, so each
 * call yields a new interactor.
 */
package ru.cyvatix.screen.searchform.openjaw.interactor;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.searchform.openjaw.validator.OpenJawSearchParamsValidator;
import ru.cyvatix.search.SearchManager;

public final class OpenJawSearchFormInteractor_Factory implements Factory<OpenJawSearchFormInteractor> {
  /**
   * Providers are held instead of their values, so dependencies are resolved at each get() call
   * rather than when the factory is built.
   */
  private final Provider<SearchParamsStorage> searchParamsStorageProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<OpenJawSearchParamsValidator> validatorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public OpenJawSearchFormInteractor_Factory(
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<OpenJawSearchParamsValidator> validatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.searchParamsStorageProvider = searchParamsStorageProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.validatorProvider = validatorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OpenJawSearchFormInteractor get() {
    // Argument order must match the interactor constructor: storage, search manager, validator,
    // preferences.
    return newInstance(searchParamsStorageProvider.get(), searchManagerProvider.get(), validatorProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static way to build the factory, equivalent to calling the constructor.
   */
  public static OpenJawSearchFormInteractor_Factory create(
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<OpenJawSearchParamsValidator> validatorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OpenJawSearchFormInteractor_Factory(searchParamsStorageProvider, searchManagerProvider, validatorProvider, sharedPreferencesProvider);
  }

  /**
   * Builds an interactor directly from ready values, bypassing the providers; get() delegates
   * here.
   */
  public static OpenJawSearchFormInteractor newInstance(
      SearchParamsStorage searchParamsStorage,
      SearchManager searchManager,
      OpenJawSearchParamsValidator validator,
      SharedPreferences sharedPreferences) {
    return new OpenJawSearchFormInteractor(searchParamsStorage, searchManager, validator, sharedPreferences);
  }
}
