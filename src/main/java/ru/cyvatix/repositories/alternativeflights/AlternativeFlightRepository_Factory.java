/*
 * Creates an AlternativeFlightRepository from three dependencies: a MinPricesService, a
 * MobileIntelligenceApi.Service and a SearchParamsRepository. The providers are stored at
 * construction and resolved on each get, then handed in that order to newInstance, which calls the
 * repository constructor. In the direct-flights factory of the same package the search params
 * repository comes first, while here it comes last, so the argument order differs between the two.
 */
package ru.cyvatix.repositories.alternativeflights;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.repositories.searching.SearchParamsRepository;

public final class AlternativeFlightRepository_Factory implements Factory<AlternativeFlightRepository> {
  private final Provider<MinPricesService> minPriceApiProvider;

  private final Provider<MobileIntelligenceApi.Service> intelligenceApiProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public AlternativeFlightRepository_Factory(Provider<MinPricesService> minPriceApiProvider,
      Provider<MobileIntelligenceApi.Service> intelligenceApiProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.minPriceApiProvider = minPriceApiProvider;
    this.intelligenceApiProvider = intelligenceApiProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public AlternativeFlightRepository get() {
    // Nothing is cached; every call fetches all three dependencies again and returns a new
    // repository.
    return newInstance(minPriceApiProvider.get(), intelligenceApiProvider.get(), searchParamsRepositoryProvider.get());
  }

  public static AlternativeFlightRepository_Factory create(
      Provider<MinPricesService> minPriceApiProvider,
      Provider<MobileIntelligenceApi.Service> intelligenceApiProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new AlternativeFlightRepository_Factory(minPriceApiProvider, intelligenceApiProvider, searchParamsRepositoryProvider);
  }

  public static AlternativeFlightRepository newInstance(MinPricesService minPriceApi,
      MobileIntelligenceApi.Service intelligenceApi,
      SearchParamsRepository searchParamsRepository) {
    // The three parameter types all differ, so a wrong argument order fails to build rather than
    // passing the wrong dependency.
    return new AlternativeFlightRepository(minPriceApi, intelligenceApi, searchParamsRepository);
  }
}
