/*
 * Creates DirectDatesSuggestionProvider objects from three providers: an
 * AlternativeDirectFlightsRepository, a SearchMetricsRepository and a SearchParamsRepository.
 * get() pulls one value from each provider and passes them to newInstance(), which calls the
 * constructor. create() is a static alias for the constructor. Unlike the two cheaper-suggestion
 * factories, this one uses no PassengerPriceCalculator.
 */
package ru.cyvatix.screen.results.tips.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.alternativeflights.AlternativeDirectFlightsRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;

public final class DirectDatesSuggestionProvider_Factory implements Factory<DirectDatesSuggestionProvider> {
  private final Provider<AlternativeDirectFlightsRepository> directFlightsRepositoryProvider;

  private final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  /**
   * The constructor only stores the three providers and resolves none of them, so a provider that
   * would fail does not fail until get() is called.
   */
  public DirectDatesSuggestionProvider_Factory(
      Provider<AlternativeDirectFlightsRepository> directFlightsRepositoryProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.directFlightsRepositoryProvider = directFlightsRepositoryProvider;
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public DirectDatesSuggestionProvider get() {
    // Each call makes three provider lookups and one constructor call. Nothing is memoized, so
    // calling get() twice yields two distinct DirectDatesSuggestionProvider objects.
    return newInstance(directFlightsRepositoryProvider.get(), searchMetricsRepositoryProvider.get(), searchParamsRepositoryProvider.get());
  }

  public static DirectDatesSuggestionProvider_Factory create(
      Provider<AlternativeDirectFlightsRepository> directFlightsRepositoryProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new DirectDatesSuggestionProvider_Factory(directFlightsRepositoryProvider, searchMetricsRepositoryProvider, searchParamsRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the target directly, without
   * wrapping them in providers.
   */
  public static DirectDatesSuggestionProvider newInstance(
      AlternativeDirectFlightsRepository directFlightsRepository,
      SearchMetricsRepository searchMetricsRepository, SearchParamsRepository searchParamsRepository) {
    return new DirectDatesSuggestionProvider(directFlightsRepository, searchMetricsRepository, searchParamsRepository);
  }
}
