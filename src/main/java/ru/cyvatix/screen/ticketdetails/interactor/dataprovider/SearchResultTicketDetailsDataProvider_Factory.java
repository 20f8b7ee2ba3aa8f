/*
 * Connects the ticket details data provider to four dependencies: three repositories from the app
 * graph, and the TicketDetailsParams bound in TicketDetailsComponent.Factory.create.
 * DataProviderModule binds the provider with @ScreenScope, so the component calls get() once and
 * reuses that instance for the screen.
 */
package ru.cyvatix.screen.ticketdetails.interactor.dataprovider;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams;

/**
 * Builds a new SearchResultTicketDetailsDataProvider on every get() call from its four providers.
 */
public final class SearchResultTicketDetailsDataProvider_Factory implements Factory<SearchResultTicketDetailsDataProvider> {
  /**
   * Providers are stored unresolved. Nothing is fetched until get(), so building the factory
   * creates no repository.
   */
  private final Provider<ProposalTicketStorage> proposalTicketStorageProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<TicketDetailsParams> ticketParamsProvider;

  public SearchResultTicketDetailsDataProvider_Factory(
      Provider<ProposalTicketStorage> proposalTicketStorageProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<TicketDetailsParams> ticketParamsProvider) {
    this.proposalTicketStorageProvider = proposalTicketStorageProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.ticketParamsProvider = ticketParamsProvider;
  }

  @Override
  public SearchResultTicketDetailsDataProvider get() {
    // Each get() calls every provider once, so an unscoped repository binding gives each new data
    // provider its own repository instance.
    return newInstance(proposalTicketStorageProvider.get(), searchDataRepositoryProvider.get(), searchParamsRepositoryProvider.get(), ticketParamsProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor, with the same provider order.
   */
  public static SearchResultTicketDetailsDataProvider_Factory create(
      Provider<ProposalTicketStorage> proposalTicketStorageProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<TicketDetailsParams> ticketParamsProvider) {
    return new SearchResultTicketDetailsDataProvider_Factory(proposalTicketStorageProvider, searchDataRepositoryProvider, searchParamsRepositoryProvider, ticketParamsProvider);
  }

  /**
   * Builds the provider from ready instances, with no providers and no component involved.
   */
  public static SearchResultTicketDetailsDataProvider newInstance(
      ProposalTicketStorage proposalTicketStorage, SearchDataRepository searchDataRepository,
      SearchParamsRepository searchParamsRepository, TicketDetailsParams ticketParams) {
    return new SearchResultTicketDetailsDataProvider(proposalTicketStorage, searchDataRepository, searchParamsRepository, ticketParams);
  }
}
