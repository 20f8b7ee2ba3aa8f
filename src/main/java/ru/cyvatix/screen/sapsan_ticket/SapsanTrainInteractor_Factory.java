/*
 * Supplies SapsanTrainInteractor objects through Dagger's Factory interface. Each get() call asks
 * all six stored providers for a value and hands the results, in the constructor's order, to
 * newInstance, which calls the constructor. The providers are only stored when this object is
 * built and are not called until get() runs. Whether two interactors share a dependency depends on
 * what each provider returns, because nothing is cached here.
 */
package ru.cyvatix.screen.sapsan_ticket;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.screen.ticketdetails.interactor.TicketItemsBuilder;
import ru.cyvatix.search.SearchManager;

public final class SapsanTrainInteractor_Factory implements Factory<SapsanTrainInteractor> {
  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<ProposalTicketStorage> proposalTicketStorageProvider;

  private final Provider<TicketItemsBuilder> ticketItemsBuilderProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory never creates a
   * dependency.
   */
  public SapsanTrainInteractor_Factory(final Provider<SearchDataRepository> searchDataRepositoryProvider,
      final Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      final Provider<SearchManager> searchManagerProvider,
      final Provider<ProposalTicketStorage> proposalTicketStorageProvider,
      final Provider<TicketItemsBuilder> ticketItemsBuilderProvider) {
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.proposalTicketStorageProvider = proposalTicketStorageProvider;
    this.ticketItemsBuilderProvider = ticketItemsBuilderProvider;
  }

  @Override
  public SapsanTrainInteractor get() {
    // Providers are called left to right on every call, so each new interactor gets whatever each
    // provider returns at that moment.
    return newInstance(searchDataRepositoryProvider.get(), searchParamsRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), searchManagerProvider.get(), proposalTicketStorageProvider.get(), ticketItemsBuilderProvider.get());
  }

  /**
   * Gives the same result as the constructor. It exists so callers can build the factory through a
   * static call.
   */
  public static SapsanTrainInteractor_Factory create(
      final Provider<SearchDataRepository> searchDataRepositoryProvider,
      final Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      final Provider<SearchManager> searchManagerProvider,
      final Provider<ProposalTicketStorage> proposalTicketStorageProvider,
      final Provider<TicketItemsBuilder> ticketItemsBuilderProvider) {
    return new SapsanTrainInteractor_Factory(searchDataRepositoryProvider, searchParamsRepositoryProvider, remoteConfigRepositoryProvider, searchManagerProvider, proposalTicketStorageProvider, ticketItemsBuilderProvider);
  }

  /**
   * Builds the interactor from values the caller already holds, with no null checks and no
   * provider lookups.
   */
  public static SapsanTrainInteractor newInstance(
      final SearchDataRepository searchDataRepository,
      final SearchParamsRepository searchParamsRepository,
      final AsRemoteConfigRepository remoteConfigRepository, final SearchManager searchManager,
      final ProposalTicketStorage proposalTicketStorage,
      final TicketItemsBuilder ticketItemsBuilder) {
    return new SapsanTrainInteractor(searchDataRepository, searchParamsRepository, remoteConfigRepository, searchManager, proposalTicketStorage, ticketItemsBuilder);
  }
}
