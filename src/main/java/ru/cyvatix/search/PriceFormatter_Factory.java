/*
 * Lets Dagger create PriceFormatter objects. get() takes a CurrenciesRepository and a
 * StringProvider from the stored providers and forwards them to newInstance, which calls the
 * formatter's constructor in the same argument order; create builds the factory itself from the
 * two providers.
 */
package ru.cyvatix.search;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.currencies.CurrenciesRepository;

public final class PriceFormatter_Factory implements Factory<PriceFormatter> {
  private final Provider<CurrenciesRepository> currenciesRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  public PriceFormatter_Factory(
      Provider<CurrenciesRepository> currenciesRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.currenciesRepositoryProvider = currenciesRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PriceFormatter get() {
    // No formatter is cached, so each call returns a new one built from whatever the two providers
    // hand back at that moment.
    return newInstance(
        currenciesRepositoryProvider.get(), stringProvider.get());
  }

  public static PriceFormatter_Factory create(
      Provider<CurrenciesRepository> currenciesRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new PriceFormatter_Factory(currenciesRepositoryProvider, stringProvider);
  }

  /** Proxies {@link PriceFormatter#PriceFormatter(CurrenciesRepository, StringProvider)}. */
  public static PriceFormatter newInstance(
      CurrenciesRepository currenciesRepository, StringProvider stringProvider) {
    return new PriceFormatter(currenciesRepository, stringProvider);
  }
}
