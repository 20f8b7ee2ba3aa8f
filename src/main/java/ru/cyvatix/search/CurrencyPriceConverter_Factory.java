/*
 * Supplies Dagger with CurrencyPriceConverter instances. The factory holds two providers, and each
 * get() call takes a currencies repository and a currency rates repository from them. It passes
 * both to the constructor through newInstance. create builds the factory from the providers, while
 * newInstance lets callers that already hold both repositories skip the providers.
 */
package ru.cyvatix.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;

public final class CurrencyPriceConverter_Factory implements Factory<CurrencyPriceConverter> {
  private final Provider<CurrenciesRepository> currenciesRepositoryProvider;

  private final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  public CurrencyPriceConverter_Factory(
      Provider<CurrenciesRepository> currenciesRepositoryProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider) {
    this.currenciesRepositoryProvider = currenciesRepositoryProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
  }

  @Override
  public CurrencyPriceConverter get() {
    // Both providers are asked on every call and nothing is cached here, so whether the
    // repositories are shared depends on how their providers are scoped.
    return newInstance(
        currenciesRepositoryProvider.get(), currencyRatesRepositoryProvider.get());
  }

  public static CurrencyPriceConverter_Factory create(
      Provider<CurrenciesRepository> currenciesRepositoryProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider) {
    return new CurrencyPriceConverter_Factory(
        currenciesRepositoryProvider, currencyRatesRepositoryProvider);
  }

  /** Proxies {@link CurrencyPriceConverter#CurrencyPriceConverter(CurrenciesRepository, CurrencyRatesRepository)}. */
  public static CurrencyPriceConverter newInstance(
      CurrenciesRepository currenciesRepository,
      CurrencyRatesRepository currencyRatesRepository) {
    return new CurrencyPriceConverter(currenciesRepository, currencyRatesRepository);
  }
}
