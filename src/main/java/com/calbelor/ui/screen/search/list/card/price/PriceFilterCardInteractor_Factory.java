/*
 * Creates PriceFilterCardInteractor instances from five providers of its collaborators. The
 * constructor only stores the providers. get() resolves every provider anew and passes the
 * results, in constructor order, to newInstance, so each get() builds a separate interactor from
 * whatever the providers return at that moment. create() is a static shortcut to the constructor,
 * and newInstance() lets callers that already hold the objects skip the providers.
 */
package com.calbelor.ui.screen.search.list.card.price;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceFilterCardInteractor_Factory implements Factory<PriceFilterCardInteractor> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<CurrencySignFormatter> currencySignFormatterProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  /**
   * Providers are stored unresolved, so construction performs no lookups, and any provider failure
   * surfaces only when get() runs.
   */
  public PriceFilterCardInteractor_Factory(Provider<SearchRepository> searchRepositoryProvider,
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
  public PriceFilterCardInteractor get() {
    // This method applies no null checks of its own, so any null a provider returns reaches the
    // constructor as is.
    return newInstance(searchRepositoryProvider.get(), filtersRepositoryProvider.get(), priceFormatterProvider.get(), currencySignFormatterProvider.get(), profilePreferencesProvider.get());
  }

  public static PriceFilterCardInteractor_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CurrencySignFormatter> currencySignFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    return new PriceFilterCardInteractor_Factory(searchRepositoryProvider, filtersRepositoryProvider, priceFormatterProvider, currencySignFormatterProvider, profilePreferencesProvider);
  }

  public static PriceFilterCardInteractor newInstance(SearchRepository searchRepository,
      FiltersRepository filtersRepository, PriceFormatter priceFormatter,
      CurrencySignFormatter currencySignFormatter, ProfilePreferences profilePreferences) {
    // The argument order must match the PriceFilterCardInteractor constructor: repositories first,
    // then the two formatters, then profile preferences.
    return new PriceFilterCardInteractor(searchRepository, filtersRepository, priceFormatter, currencySignFormatter, profilePreferences);
  }
}
