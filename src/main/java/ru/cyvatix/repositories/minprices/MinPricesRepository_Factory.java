/*
 * Supplies MinPricesRepository to Dagger. It holds one MinPricesService provider and queries it on
 * every get() to construct a new repository. newInstance() builds one directly from a ready
 * service.
 */
package ru.cyvatix.repositories.minprices;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.min_prices.MinPricesService;

public final class MinPricesRepository_Factory implements Factory<MinPricesRepository> {
  private final Provider<MinPricesService> minPricesServiceProvider;

  public MinPricesRepository_Factory(Provider<MinPricesService> minPricesServiceProvider) {
    this.minPricesServiceProvider = minPricesServiceProvider;
  }

  @Override
  public MinPricesRepository get() {
    return newInstance(minPricesServiceProvider.get());
  }

  public static MinPricesRepository_Factory create(Provider<MinPricesService> minPricesServiceProvider) {
    return new MinPricesRepository_Factory(minPricesServiceProvider);
  }

  public static MinPricesRepository newInstance(MinPricesService minPricesService) {
    return new MinPricesRepository(minPricesService);
  }
}
