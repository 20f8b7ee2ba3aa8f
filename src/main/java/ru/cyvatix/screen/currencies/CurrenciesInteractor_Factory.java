/*
 * Dagger factory for CurrenciesInteractor that combines a CurrenciesRepository and a
 * LocaleRepository. The constructor or create() keeps both providers. get() resolves the
 * currencies repository first and the locale repository second, then passes them to newInstance,
 * so every call builds a new interactor.
 */
package ru.cyvatix.screen.currencies;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import ru.cyvatix.repositories.locale.LocaleRepository;

public final class CurrenciesInteractor_Factory implements Factory<CurrenciesInteractor> {
  private final Provider<CurrenciesRepository> currenciesRepositoryProvider;

  private final Provider<LocaleRepository> localeRepositoryProvider;

  public CurrenciesInteractor_Factory(Provider<CurrenciesRepository> currenciesRepositoryProvider,
      Provider<LocaleRepository> localeRepositoryProvider) {
    this.currenciesRepositoryProvider = currenciesRepositoryProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
  }

  @Override
  public CurrenciesInteractor get() {
    return newInstance(currenciesRepositoryProvider.get(), localeRepositoryProvider.get());
  }

  public static CurrenciesInteractor_Factory create(
      Provider<CurrenciesRepository> currenciesRepositoryProvider,
      Provider<LocaleRepository> localeRepositoryProvider) {
    // Static alternative to the constructor that returns the concrete factory type.
    return new CurrenciesInteractor_Factory(currenciesRepositoryProvider, localeRepositoryProvider);
  }

  public static CurrenciesInteractor newInstance(CurrenciesRepository currenciesRepository,
      LocaleRepository localeRepository) {
    // Direct construction path for callers that already hold both repositories, skipping the
    // providers.
    return new CurrenciesInteractor(currenciesRepository, localeRepository);
  }
}
