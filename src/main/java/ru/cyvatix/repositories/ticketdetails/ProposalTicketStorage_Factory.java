/*
 * Supplies ProposalTicketStorage instances as a Dagger Factory, reading a SearchDataRepository
 * from the held Provider and passing it to the constructor.
 */
package ru.cyvatix.repositories.ticketdetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchDataRepository;

public final class ProposalTicketStorage_Factory implements Factory<ProposalTicketStorage> {
  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public ProposalTicketStorage_Factory(Provider<SearchDataRepository> searchDataRepositoryProvider) {
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
  }

  @Override
  public ProposalTicketStorage get() {
    // Each call asks the provider again and constructs a new storage, so this factory caches
    // nothing; whether the repository is shared depends only on what the provider returns.
    return newInstance(searchDataRepositoryProvider.get());
  }

  public static ProposalTicketStorage_Factory create(
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    return new ProposalTicketStorage_Factory(searchDataRepositoryProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a repository.
   */
  public static ProposalTicketStorage newInstance(SearchDataRepository searchDataRepository) {
    return new ProposalTicketStorage(searchDataRepository);
  }
}
