/*
 * Builds an AlternativeFlightInteractor from an AlternativeFlightRepository, a
 * PassengerPriceCalculator and a SearchMetricsRepository. The factory stores three providers and
 * resolves them only when get() is called. It then passes the results, in that order, through
 * newInstance to the interactor's constructor; create() is a static equivalent of the constructor.
 */
package ru.cyvatix.screen.results.tips;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.alternativeflights.AlternativeFlightRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.search.PassengerPriceCalculator;

public final class AlternativeFlightInteractor_Factory implements Factory<AlternativeFlightInteractor> {
  /**
   * Named repositoryProvider, but it supplies the AlternativeFlightRepository specifically, which
   * newInstance receives as its first argument.
   */
  private final Provider<AlternativeFlightRepository> repositoryProvider;

  private final Provider<PassengerPriceCalculator> priceCalculatorProvider;

  private final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  public AlternativeFlightInteractor_Factory(Provider<AlternativeFlightRepository> repositoryProvider,
      Provider<PassengerPriceCalculator> priceCalculatorProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.priceCalculatorProvider = priceCalculatorProvider;
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
  }

  @Override
  public AlternativeFlightInteractor get() {
    // Asks the repository, price-calculator and metrics providers in that order; an exception from
    // any of them stops construction and skips the rest.
    return newInstance(repositoryProvider.get(), priceCalculatorProvider.get(), searchMetricsRepositoryProvider.get());
  }

  public static AlternativeFlightInteractor_Factory create(
      Provider<AlternativeFlightRepository> repositoryProvider,
      Provider<PassengerPriceCalculator> priceCalculatorProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider) {
    return new AlternativeFlightInteractor_Factory(repositoryProvider, priceCalculatorProvider, searchMetricsRepositoryProvider);
  }

  public static AlternativeFlightInteractor newInstance(
      AlternativeFlightRepository repository, PassengerPriceCalculator priceCalculator,
      SearchMetricsRepository searchMetricsRepository) {
    return new AlternativeFlightInteractor(repository, priceCalculator, searchMetricsRepository);
  }
}
