/*
 * Dagger factory that builds a DirectTicketsRepository from a search data repository and a search
 * params repository. The two providers are stored at construction; get() reads both and hands them
 * to newInstance, which calls the constructor. create() is the static entry for building the
 * factory from providers, while newInstance serves callers that already hold both repositories.
 */
package ru.cyvatix.repositories.results.directflights;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;

public final class DirectTicketsRepository_Factory implements Factory<DirectTicketsRepository> {
  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public DirectTicketsRepository_Factory(
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public DirectTicketsRepository get() {
    // Both providers are read on every call, so each get() yields a new repository object.
    return newInstance(searchDataRepositoryProvider.get(), searchParamsRepositoryProvider.get());
  }

  public static DirectTicketsRepository_Factory create(
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new DirectTicketsRepository_Factory(searchDataRepositoryProvider, searchParamsRepositoryProvider);
  }

  public static DirectTicketsRepository newInstance(
      SearchDataRepository searchDataRepository,
      SearchParamsRepository searchParamsRepository) {
    return new DirectTicketsRepository(searchDataRepository, searchParamsRepository);
  }
}
