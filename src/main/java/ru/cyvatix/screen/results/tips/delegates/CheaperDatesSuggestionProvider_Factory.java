/*
 * Builds CheaperDatesSuggestionProvider instances for Dagger. It holds one javax.inject Provider
 * for each of the four constructor dependencies and resolves them each time get() is called.
 * create() and the public constructor produce the same factory, while newInstance() skips the
 * providers and takes dependencies that are already resolved. get() passes its results to
 * newInstance(), so construction follows one path. Any change to the target constructor's
 * parameter list must be copied, in the same order, into the fields, the constructor, create(),
 * get() and newInstance().
 */
package ru.cyvatix.screen.results.tips.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.results.tips.AlternativeFlightInteractor;
import ru.cyvatix.search.PassengerPriceCalculator;

public final class CheaperDatesSuggestionProvider_Factory implements Factory<CheaperDatesSuggestionProvider> {
  /**
   * The providers are stored unresolved and nothing is fetched until get() runs, so creating the
   * factory never builds a dependency.
   */
  private final Provider<AlternativeFlightInteractor> alternativeFlightInteractorProvider;

  private final Provider<PassengerPriceCalculator> priceCalculatorProvider;

  private final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public CheaperDatesSuggestionProvider_Factory(
      Provider<AlternativeFlightInteractor> alternativeFlightInteractorProvider,
      Provider<PassengerPriceCalculator> priceCalculatorProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.alternativeFlightInteractorProvider = alternativeFlightInteractorProvider;
    this.priceCalculatorProvider = priceCalculatorProvider;
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public CheaperDatesSuggestionProvider get() {
    // Each call resolves all four providers from left to right and returns a new
    // CheaperDatesSuggestionProvider. This class caches nothing, so whether the dependencies
    // themselves are shared depends on the providers passed in.
    return newInstance(alternativeFlightInteractorProvider.get(), priceCalculatorProvider.get(), searchMetricsRepositoryProvider.get(), searchParamsRepositoryProvider.get());
  }

  public static CheaperDatesSuggestionProvider_Factory create(
      Provider<AlternativeFlightInteractor> alternativeFlightInteractorProvider,
      Provider<PassengerPriceCalculator> priceCalculatorProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new CheaperDatesSuggestionProvider_Factory(alternativeFlightInteractorProvider, priceCalculatorProvider, searchMetricsRepositoryProvider, searchParamsRepositoryProvider);
  }

  public static CheaperDatesSuggestionProvider newInstance(
      AlternativeFlightInteractor alternativeFlightInteractor, PassengerPriceCalculator priceCalculator,
      SearchMetricsRepository searchMetricsRepository, SearchParamsRepository searchParamsRepository) {
    return new CheaperDatesSuggestionProvider(alternativeFlightInteractor, priceCalculator, searchMetricsRepository, searchParamsRepository);
  }
}
