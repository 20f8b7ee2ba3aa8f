/*
 * Supplies PriceFilterCardContract.Interactor by delegating to
 * PriceFilterCardModule.providePriceFilterInteractor. An instance keeps the module and five
 * providers. get() pulls one value from each provider and passes them to the static
 * providePriceFilterInteractor, which calls the module method and refuses a null result.
 * DaggerPriceFilterCardComponent skips the provider route and calls that static method directly
 * with objects from its dependencies. create() is a plain static alternative to the constructor.
 */
package com.calbelor.ui.screen.search.list.card.price;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PriceFilterCardModule_ProvidePriceFilterInteractorFactory implements Factory<PriceFilterCardContract.Interactor> {
  /**
   * This is the module instance that actually builds the interactor; this class only gathers its
   * arguments and checks the result.
   */
  private final PriceFilterCardModule module;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<CurrencySignFormatter> currencySignFormatterProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  /**
   * Stores references only; no provider is resolved until get() runs.
   */
  public PriceFilterCardModule_ProvidePriceFilterInteractorFactory(PriceFilterCardModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CurrencySignFormatter> currencySignFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.currencySignFormatterProvider = currencySignFormatterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
  }

  @Override
  public PriceFilterCardContract.Interactor get() {
    // Each call resolves all five providers again and runs the module method again, because
    // nothing is cached here.
    return providePriceFilterInteractor(module, searchRepositoryProvider.get(), filtersRepositoryProvider.get(), priceFormatterProvider.get(), currencySignFormatterProvider.get(), profilePreferencesProvider.get());
  }

  public static PriceFilterCardModule_ProvidePriceFilterInteractorFactory create(
      PriceFilterCardModule module, Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CurrencySignFormatter> currencySignFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    return new PriceFilterCardModule_ProvidePriceFilterInteractorFactory(module, searchRepositoryProvider, filtersRepositoryProvider, priceFormatterProvider, currencySignFormatterProvider, profilePreferencesProvider);
  }

  public static PriceFilterCardContract.Interactor providePriceFilterInteractor(
      PriceFilterCardModule instance, SearchRepository searchRepository,
      FiltersRepository filtersRepository, PriceFormatter priceFormatter,
      CurrencySignFormatter currencySignFormatter, ProfilePreferences profilePreferences) {
    // If the module returns null, Preconditions.checkNotNull throws NullPointerException with this
    // message, so callers never receive a null interactor. The argument order must match the
    // module method's parameters.
    return Preconditions.checkNotNull(instance.providePriceFilterInteractor(searchRepository, filtersRepository, priceFormatter, currencySignFormatter, profilePreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
