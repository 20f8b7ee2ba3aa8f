/*
 * Builds SearchParamsRepository instances for Dagger: get() takes a SearchInfo and a
 * PlacesRepository from their providers and passes them to newInstance, which calls the
 * constructor.
 */
package ru.cyvatix.repositories.searching;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.search.SearchInfo;

public final class SearchParamsRepository_Factory implements Factory<SearchParamsRepository> {
  private final Provider<SearchInfo> searchInfoProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  public SearchParamsRepository_Factory(Provider<SearchInfo> searchInfoProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.searchInfoProvider = searchInfoProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public SearchParamsRepository get() {
    // Builds a new repository on every call; nothing is cached here.
    return newInstance(searchInfoProvider.get(), placesRepositoryProvider.get());
  }

  public static SearchParamsRepository_Factory create(Provider<SearchInfo> searchInfoProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new SearchParamsRepository_Factory(searchInfoProvider, placesRepositoryProvider);
  }

  public static SearchParamsRepository newInstance(SearchInfo searchInfo,
      PlacesRepository placesRepository) {
    return new SearchParamsRepository(searchInfo, placesRepository);
  }
}
