/*
 * Supplies TicketBuyParamsComposer instances for Dagger. Six Provider fields are filled by the
 * constructor or by create. Each get() pulls one value from every provider, left to right in field
 * order, and passes them to newInstance, which calls the composer's constructor. Apart from these
 * providers, the factory holds no state.
 */
package ru.cyvatix.screen.ticketdetails.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.source.DeviceDataProvider;

public final class TicketBuyParamsComposer_Factory implements Factory<TicketBuyParamsComposer> {
  /**
   * Holds a Provider of AssistedBookingTypeProvider; the .get() call inside get() yields the
   * AssistedBookingTypeProvider itself. The same holds for deviceDataProvider below, whose get()
   * returns a DeviceDataProvider.
   */
  private final Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<ProposalTicketStorage> proposalTicketStorageProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<BuyRepository> buyRepositoryProvider;

  public TicketBuyParamsComposer_Factory(
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<ProposalTicketStorage> proposalTicketStorageProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<BuyRepository> buyRepositoryProvider) {
    // Fields are stored without null checks, so a null Provider only fails later, when get()
    // dereferences it.
    this.assistedBookingTypeProvider = assistedBookingTypeProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.proposalTicketStorageProvider = proposalTicketStorageProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.buyRepositoryProvider = buyRepositoryProvider;
  }

  @Override
  public TicketBuyParamsComposer get() {
    // Every call constructs a new composer. If any provider throws, the providers after it are
    // skipped and nothing is constructed.
    return newInstance(assistedBookingTypeProvider.get(), deviceDataProvider.get(), proposalTicketStorageProvider.get(), searchDataRepositoryProvider.get(), searchParamsRepositoryProvider.get(), buyRepositoryProvider.get());
  }

  public static TicketBuyParamsComposer_Factory create(
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<ProposalTicketStorage> proposalTicketStorageProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<BuyRepository> buyRepositoryProvider) {
    // Only wraps the six providers; none of them is called until get() runs.
    return new TicketBuyParamsComposer_Factory(assistedBookingTypeProvider, deviceDataProvider, proposalTicketStorageProvider, searchDataRepositoryProvider, searchParamsRepositoryProvider, buyRepositoryProvider);
  }

  /**
   * Arguments map by position onto the composer's constructor. The six parameter types all differ,
   * so a mismatched order is a compile error. Callers may use this directly with ready objects and
   * bypass the providers.
   */
  public static TicketBuyParamsComposer newInstance(
      AssistedBookingTypeProvider assistedBookingTypeProvider,
      DeviceDataProvider deviceDataProvider, ProposalTicketStorage proposalTicketStorage,
      SearchDataRepository searchDataRepository, SearchParamsRepository searchParamsRepository,
      BuyRepository buyRepository) {
    return new TicketBuyParamsComposer(assistedBookingTypeProvider, deviceDataProvider, proposalTicketStorage, searchDataRepository, searchParamsRepository, buyRepository);
  }
}
