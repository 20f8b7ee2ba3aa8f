/*
 * Dagger factory for PriceFilterInteractor. It holds providers for the search repository, filters
 * repository, price formatter, currency sign formatter and profile preferences. Each get()
 * resolves all five and returns a new interactor, never a cached one. create wraps the providers,
 * and newInstance builds an interactor from values that are already resolved.
 */
package com.calbelor.ui.screen.filters.price;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceFilterInteractor_Factory implements Factory<PriceFilterInteractor> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<CurrencySignFormatter> currencySignFormatterProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  /**
   * The providers are only stored here. None is called until get(), so creating the factory has no
   * effect on the dependencies.
   */
  public PriceFilterInteractor_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CurrencySignFormatter> currencySignFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.currencySignFormatterProvider = currencySignFormatterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
  }

  @Override
  public PriceFilterInteractor get() {
    // The providers are queried in the same order as the PriceFilterInteractor constructor
    // parameters. An exception from an earlier provider stops the later ones from being called.
    return newInstance(searchRepositoryProvider.get(), filtersRepositoryProvider.get(), priceFormatterProvider.get(), currencySignFormatterProvider.get(), profilePreferencesProvider.get());
  }

  public static PriceFilterInteractor_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CurrencySignFormatter> currencySignFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    // Equivalent to the public constructor. It gives callers a static entry point that matches the
    // other factories.
    return new PriceFilterInteractor_Factory(searchRepositoryProvider, filtersRepositoryProvider, priceFormatterProvider, currencySignFormatterProvider, profilePreferencesProvider);
  }

  public static PriceFilterInteractor newInstance(SearchRepository searchRepository,
      FiltersRepository filtersRepository, PriceFormatter priceFormatter,
      CurrencySignFormatter currencySignFormatter, ProfilePreferences profilePreferences) {
    // The argument order must match the interactor constructor: search repository first and
    // profile preferences last.
    return new PriceFilterInteractor(searchRepository, filtersRepository, priceFormatter, currencySignFormatter, profilePreferences);
  }
}
