/*
 * Supplies CheaperRoutesSuggestionProvider objects through Dagger's Factory contract. It takes the
 * same four dependency types as the cheaper-dates factory: an AlternativeFlightInteractor, a
 * PassengerPriceCalculator, a SearchMetricsRepository and a SearchParamsRepository. The
 * constructor and create() only store providers. get() resolves them and hands the results to
 * newInstance(), the single place where the target's constructor is called. Parameters are matched
 * by position in every member, so reordering the target's constructor means editing each member
 * here.
 */
package ru.cyvatix.screen.results.tips.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.results.tips.AlternativeFlightInteractor;
import ru.cyvatix.search.PassengerPriceCalculator;

public final class CheaperRoutesSuggestionProvider_Factory implements Factory<CheaperRoutesSuggestionProvider> {
  private final Provider<AlternativeFlightInteractor> alternativeFlightInteractorProvider;

  private final Provider<PassengerPriceCalculator> priceCalculatorProvider;

  private final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  /**
   * No null checks are made here. A null provider is accepted and fails with a
   * NullPointerException only when get() dereferences it.
   */
  public CheaperRoutesSuggestionProvider_Factory(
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
  public CheaperRoutesSuggestionProvider get() {
    // Arguments are evaluated left to right, so the interactor provider is asked first and the
    // params repository provider last. A new instance is built on every call.
    return newInstance(alternativeFlightInteractorProvider.get(), priceCalculatorProvider.get(), searchMetricsRepositoryProvider.get(), searchParamsRepositoryProvider.get());
  }

  public static CheaperRoutesSuggestionProvider_Factory create(
      Provider<AlternativeFlightInteractor> alternativeFlightInteractorProvider,
      Provider<PassengerPriceCalculator> priceCalculatorProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new CheaperRoutesSuggestionProvider_Factory(alternativeFlightInteractorProvider, priceCalculatorProvider, searchMetricsRepositoryProvider, searchParamsRepositoryProvider);
  }

  public static CheaperRoutesSuggestionProvider newInstance(
      AlternativeFlightInteractor alternativeFlightInteractor, PassengerPriceCalculator priceCalculator,
      SearchMetricsRepository searchMetricsRepository, SearchParamsRepository searchParamsRepository) {
    return new CheaperRoutesSuggestionProvider(alternativeFlightInteractor, priceCalculator, searchMetricsRepository, searchParamsRepository);
  }
}
