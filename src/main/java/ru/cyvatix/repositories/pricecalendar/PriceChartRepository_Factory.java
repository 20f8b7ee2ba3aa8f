/*
 * Builds PriceChartRepository objects for Dagger from a MinPricesService provider and a
 * PriceMapMapper provider. It holds both providers and resolves them on every get call.
 */
package ru.cyvatix.repositories.pricecalendar;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.repositories.pricecalendar.mapper.PriceMapMapper;

public final class PriceChartRepository_Factory implements Factory<PriceChartRepository> {
  private final Provider<MinPricesService> minPricesServiceProvider;

  private final Provider<PriceMapMapper> priceMapMapperProvider;

  public PriceChartRepository_Factory(Provider<MinPricesService> minPricesServiceProvider,
      Provider<PriceMapMapper> priceMapMapperProvider) {
    this.minPricesServiceProvider = minPricesServiceProvider;
    this.priceMapMapperProvider = priceMapMapperProvider;
  }

  @Override
  public PriceChartRepository get() {
    // A service and a mapper are requested on each call. If the mapper provider is the
    // PriceMapMapper factory's unscoped get, each repository receives its own new mapper.
    return newInstance(minPricesServiceProvider.get(), priceMapMapperProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved until get is called.
   */
  public static PriceChartRepository_Factory create(Provider<MinPricesService> minPricesServiceProvider,
      Provider<PriceMapMapper> priceMapMapperProvider) {
    return new PriceChartRepository_Factory(minPricesServiceProvider, priceMapMapperProvider);
  }

  public static PriceChartRepository newInstance(MinPricesService minPricesService,
      PriceMapMapper priceMapMapper) {
    return new PriceChartRepository(minPricesService, priceMapMapper);
  }
}
