/*
 * Builds a ResultsRouter from eight dependencies held as javax.inject Providers. The constructor
 * and create only save the providers. get resolves all eight in field order and passes them to
 * newInstance, which calls the ResultsRouter constructor with them in the same positions. Each get
 * yields a new router, since nothing is cached here.
 */
package ru.cyvatix.screen.results;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.results.tips.AlternativeFlightInteractor;
import ru.cyvatix.search.PassengerPriceCalculator;
import ru.cyvatix.utils.PassengerPriceHintFormatter;

public final class ResultsRouter_Factory implements Factory<ResultsRouter> {
  /**
   * Named activityProvider but holds a Provider of BaseActivityProvider. The newInstance parameter
   * with that name is the BaseActivityProvider itself.
   */
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  /**
   * Fields are not in alphabetical order here: alternativeFlightInteractorProvider comes after
   * appRouterProvider. The constructor, get, create and newInstance all keep this same order.
   */
  private final Provider<AlternativeFlightInteractor> alternativeFlightInteractorProvider;

  private final Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<PassengerPriceCalculator> priceCalculatorProvider;

  private final Provider<PassengerPriceHintFormatter> priceHintFormatterProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  /**
   * Stores the providers without resolving them. A null one only fails with a NullPointerException
   * when get calls it.
   */
  public ResultsRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<AlternativeFlightInteractor> alternativeFlightInteractorProvider,
      Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<PassengerPriceCalculator> priceCalculatorProvider,
      Provider<PassengerPriceHintFormatter> priceHintFormatterProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {

    this.activityProvider = activityProvider;

    this.appRouterProvider = appRouterProvider;

    this.alternativeFlightInteractorProvider = alternativeFlightInteractorProvider;

    this.hotelsSearchInteractorProvider = hotelsSearchInteractorProvider;

    this.placesRepositoryProvider = placesRepositoryProvider;

    this.priceCalculatorProvider = priceCalculatorProvider;

    this.priceHintFormatterProvider = priceHintFormatterProvider;

    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;

  }


  @Override
  public ResultsRouter get() {

    // The eight get calls run left to right. If the fourth, hotelsSearchInteractorProvider,
    // throws, the first three have already been called, the last four are not, and no router is
    // built.
    return
        newInstance(
            activityProvider.get(),
            appRouterProvider.get(),
            alternativeFlightInteractorProvider.get(),
            hotelsSearchInteractorProvider.get(),
            placesRepositoryProvider.get(),
            priceCalculatorProvider.get(),
            priceHintFormatterProvider.get(),
            searchParamsRepositoryProvider.get()

        )
    ;
  }


  /**
   * Static form of the constructor, with the same parameters in the same order.
   */
  public static ResultsRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<AlternativeFlightInteractor> alternativeFlightInteractorProvider,
      Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<PassengerPriceCalculator> priceCalculatorProvider,
      Provider<PassengerPriceHintFormatter> priceHintFormatterProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {

    return new ResultsRouter_Factory(
        activityProvider,
        appRouterProvider,
        alternativeFlightInteractorProvider,
        hotelsSearchInteractorProvider,
        placesRepositoryProvider,
        priceCalculatorProvider,
        priceHintFormatterProvider,
        searchParamsRepositoryProvider

    )

        ;
  }


  /**
   * Accepts resolved dependencies directly, so a router can be built without Providers. Each
   * argument passes straight to the constructor by position.
   */
  public static ResultsRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter, AlternativeFlightInteractor alternativeFlightInteractor,
      HotelsSearchInteractor hotelsSearchInteractor, PlacesRepository placesRepository,
      PassengerPriceCalculator priceCalculator, PassengerPriceHintFormatter priceHintFormatter,
      SearchParamsRepository searchParamsRepository) {

    return new ResultsRouter(
        activityProvider,
        appRouter,
        alternativeFlightInteractor,
        hotelsSearchInteractor,
        placesRepository,
        priceCalculator,
        priceHintFormatter,
        searchParamsRepository

    )

        ;
  }
}
