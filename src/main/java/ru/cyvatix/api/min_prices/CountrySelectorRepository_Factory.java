/*
 * Supplies CountrySelectorRepository from a MinPricesService provider. get() resolves the service
 * and constructs a new repository on each call, so every new repository starts with an empty price
 * cache.
 */
package ru.cyvatix.api.min_prices;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountrySelectorRepository_Factory implements Factory<CountrySelectorRepository> {
  private final Provider<MinPricesService> minPricesServiceProvider;

  public CountrySelectorRepository_Factory(Provider<MinPricesService> minPricesServiceProvider) {
    this.minPricesServiceProvider = minPricesServiceProvider;
  }

  @Override
  public CountrySelectorRepository get() {
    // Resolves the service when get() is called, not when the factory is created.
    return newInstance(minPricesServiceProvider.get());
  }

  public static CountrySelectorRepository_Factory create(
      Provider<MinPricesService> minPricesServiceProvider) {
    return new CountrySelectorRepository_Factory(minPricesServiceProvider);
  }

  public static CountrySelectorRepository newInstance(MinPricesService minPricesService) {
    return new CountrySelectorRepository(minPricesService);
  }
}
