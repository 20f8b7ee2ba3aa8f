/*
 * Makes HotelsSearchSuggestionProvider objects from a SearchParamsRepository provider and a
 * PlacesRepository provider. get() resolves both, params first, and forwards them to
 * newInstance(). create() and the constructor only store the providers, so no repository is
 * touched until get() runs.
 */
package ru.cyvatix.screen.results.tips.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class HotelsSearchSuggestionProvider_Factory implements Factory<HotelsSearchSuggestionProvider> {
  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  public HotelsSearchSuggestionProvider_Factory(
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public HotelsSearchSuggestionProvider get() {
    // Returns a new HotelsSearchSuggestionProvider on each call. Whether two results share
    // repositories is decided by the supplied providers, not by this factory.
    return newInstance(searchParamsRepositoryProvider.get(), placesRepositoryProvider.get());
  }

  public static HotelsSearchSuggestionProvider_Factory create(
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new HotelsSearchSuggestionProvider_Factory(searchParamsRepositoryProvider, placesRepositoryProvider);
  }

  /**
   * The argument order is the params repository, then the places repository, which matches the
   * target constructor.
   */
  public static HotelsSearchSuggestionProvider newInstance(
      SearchParamsRepository searchParamsRepository, PlacesRepository placesRepository) {
    return new HotelsSearchSuggestionProvider(searchParamsRepository, placesRepository);
  }
}
