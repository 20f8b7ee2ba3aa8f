/*
 * Supplies BaggageInfoRepository objects whose single dependency, a SearchMetricsRepository, is
 * fetched from a provider when get() runs rather than when the factory is built.
 */
package ru.cyvatix.repositories.baggage;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchMetricsRepository;

public final class BaggageInfoRepository_Factory implements Factory<BaggageInfoRepository> {
  private final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  public BaggageInfoRepository_Factory(
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider) {
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
  }

  @Override
  public BaggageInfoRepository get() {
    // Each call resolves the provider again and constructs a new repository. Whether the
    // repositories share one metrics repository depends on that provider's binding.
    return newInstance(searchMetricsRepositoryProvider.get());
  }

  public static BaggageInfoRepository_Factory create(
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider) {
    return new BaggageInfoRepository_Factory(searchMetricsRepositoryProvider);
  }

  public static BaggageInfoRepository newInstance(
      SearchMetricsRepository searchMetricsRepository) {
    return new BaggageInfoRepository(searchMetricsRepository);
  }
}
