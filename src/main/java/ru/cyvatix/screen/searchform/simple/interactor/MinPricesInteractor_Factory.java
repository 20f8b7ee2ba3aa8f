/*
 * Supplies MinPricesInteractor instances for Dagger from a MinPricesRepository provider. get
 * resolves the provider on every call, and newInstance calls the injectable constructor.
 */
package ru.cyvatix.screen.searchform.simple.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.minprices.MinPricesRepository;

public final class MinPricesInteractor_Factory implements Factory<MinPricesInteractor> {
  private final Provider<MinPricesRepository> minPricesRepositoryProvider;

  public MinPricesInteractor_Factory(Provider<MinPricesRepository> minPricesRepositoryProvider) {
    this.minPricesRepositoryProvider = minPricesRepositoryProvider;
  }

  @Override
  public MinPricesInteractor get() {
    // Each call builds a new interactor; whether the repository is shared is decided by its own
    // binding.
    return newInstance(minPricesRepositoryProvider.get());
  }

  public static MinPricesInteractor_Factory create(
      Provider<MinPricesRepository> minPricesRepositoryProvider) {
    return new MinPricesInteractor_Factory(minPricesRepositoryProvider);
  }

  public static MinPricesInteractor newInstance(MinPricesRepository minPricesRepository) {
    return new MinPricesInteractor(minPricesRepository);
  }
}
