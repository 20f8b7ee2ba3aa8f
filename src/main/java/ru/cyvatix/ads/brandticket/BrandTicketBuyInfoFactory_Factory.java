/*
 * Supplies BrandTicketBuyInfoFactory objects to Dagger from one Provider per constructor
 * dependency. The constructor and create only store the four providers. get pulls a current value
 * from each provider and passes them to newInstance. newInstance calls the constructor in the
 * fixed order: assisted booking type provider, brand ticket repository, search data repository,
 * search params repository. Each get therefore constructs a new BrandTicketBuyInfoFactory, and
 * whether its dependencies are shared depends only on how the providers themselves scope them.
 */
package ru.cyvatix.ads.brandticket;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;

public final class BrandTicketBuyInfoFactory_Factory implements Factory<BrandTicketBuyInfoFactory> {
  private final Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider;

  private final Provider<BrandTicketRepository> brandTicketRepositoryProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public BrandTicketBuyInfoFactory_Factory(
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.assistedBookingTypeProvider = assistedBookingTypeProvider;
    this.brandTicketRepositoryProvider = brandTicketRepositoryProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public BrandTicketBuyInfoFactory get() {
    return newInstance(
        assistedBookingTypeProvider.get(),
        brandTicketRepositoryProvider.get(),
        searchDataRepositoryProvider.get(),
        searchParamsRepositoryProvider.get());
  }

  public static BrandTicketBuyInfoFactory_Factory create(
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new BrandTicketBuyInfoFactory_Factory(
        assistedBookingTypeProvider,
        brandTicketRepositoryProvider,
        searchDataRepositoryProvider,
        searchParamsRepositoryProvider);
  }

  /**
   * Static so that code already holding the four dependencies can build the object without
   * providers. The argument order must match the constructor's.
   */
  public static BrandTicketBuyInfoFactory newInstance(
      AssistedBookingTypeProvider assistedBookingTypeProvider,
      BrandTicketRepository brandTicketRepository,
      SearchDataRepository searchDataRepository,
      SearchParamsRepository searchParamsRepository) {
    return new BrandTicketBuyInfoFactory(
        assistedBookingTypeProvider,
        brandTicketRepository,
        searchDataRepository,
        searchParamsRepository);
  }
}
