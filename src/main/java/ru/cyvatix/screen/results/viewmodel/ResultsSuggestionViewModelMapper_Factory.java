/*
 * Builds ResultsSuggestionViewModelMapper objects from four providers: a places repository, a
 * passenger price calculator, a search data repository and a search params repository. get()
 * resolves each one once and delegates to newInstance(), the only caller of the mapper's
 * constructor. The factory implements Provider through Dagger's Factory interface, so it can be
 * passed directly as the tipCardsMapperProvider argument of ResultsViewModelBuilder_Factory.
 */
package ru.cyvatix.screen.results.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.search.PassengerPriceCalculator;

public final class ResultsSuggestionViewModelMapper_Factory implements Factory<ResultsSuggestionViewModelMapper> {
  /**
   * All four fields are final and set once in the constructor. The factory keeps no other state,
   * so one instance can serve repeated get() calls.
   */
  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<PassengerPriceCalculator> priceCalculatorProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public ResultsSuggestionViewModelMapper_Factory(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<PassengerPriceCalculator> priceCalculatorProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.priceCalculatorProvider = priceCalculatorProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public ResultsSuggestionViewModelMapper get() {
    // Makes four lookups from left to right, then builds one new mapper, so each call returns a
    // distinct object.
    return newInstance(placesRepositoryProvider.get(), priceCalculatorProvider.get(), searchDataRepositoryProvider.get(), searchParamsRepositoryProvider.get());
  }

  public static ResultsSuggestionViewModelMapper_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<PassengerPriceCalculator> priceCalculatorProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new ResultsSuggestionViewModelMapper_Factory(placesRepositoryProvider, priceCalculatorProvider, searchDataRepositoryProvider, searchParamsRepositoryProvider);
  }

  /**
   * The parameter order must match the mapper's constructor: places repository, price calculator,
   * search data repository, search params repository.
   */
  public static ResultsSuggestionViewModelMapper newInstance(
      PlacesRepository placesRepository, PassengerPriceCalculator priceCalculator,
      SearchDataRepository searchDataRepository, SearchParamsRepository searchParamsRepository) {
    return new ResultsSuggestionViewModelMapper(placesRepository, priceCalculator, searchDataRepository, searchParamsRepository);
  }
}
