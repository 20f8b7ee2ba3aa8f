/*
 * Creates BrandTicketUtmParamsProvider objects from two providers, one for BrandTicketRepository
 * and one for SearchParamsRepository. Both providers are stored unchanged and resolved afresh on
 * every get, in that order. The values go to newInstance, which calls the constructor. create is
 * the static entry that builds this factory from the two providers.
 */
package ru.cyvatix.ads.brandticket;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchParamsRepository;

public final class BrandTicketUtmParamsProvider_Factory implements Factory<BrandTicketUtmParamsProvider> {
  private final Provider<BrandTicketRepository> brandTicketRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public BrandTicketUtmParamsProvider_Factory(
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.brandTicketRepositoryProvider = brandTicketRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public BrandTicketUtmParamsProvider get() {
    return newInstance(
        brandTicketRepositoryProvider.get(), searchParamsRepositoryProvider.get());
  }

  public static BrandTicketUtmParamsProvider_Factory create(
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new BrandTicketUtmParamsProvider_Factory(
        brandTicketRepositoryProvider, searchParamsRepositoryProvider);
  }

  public static BrandTicketUtmParamsProvider newInstance(
      BrandTicketRepository brandTicketRepository, SearchParamsRepository searchParamsRepository) {
    return new BrandTicketUtmParamsProvider(brandTicketRepository, searchParamsRepository);
  }
}
