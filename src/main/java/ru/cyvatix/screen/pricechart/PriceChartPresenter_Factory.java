/*
 * Supplies PriceChartPresenter instances from six providers: the chart params, interactor, router,
 * statistics, passenger price calculator and price hint formatter. get resolves every provider on
 * each call and passes the values straight to newInstance, which calls the presenter's
 * constructor. Nothing is cached, so each get yields a new presenter. Which of its parts are
 * shared depends only on which providers memoize.
 */
package ru.cyvatix.screen.pricechart;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.pricechart.model.PriceChartParams;
import ru.cyvatix.screen.pricechart.statistic.PriceChartStatistics;
import ru.cyvatix.search.PassengerPriceCalculator;
import ru.cyvatix.utils.PassengerPriceHintFormatter;

public final class PriceChartPresenter_Factory implements Factory<PriceChartPresenter> {
  /**
   * The fields are held as providers, so the interactor, router and the other parts are built only
   * when get runs.
   */
  private final Provider<PriceChartParams> paramsProvider;

  private final Provider<PriceChartInteractor> interactorProvider;

  private final Provider<PriceChartRouter> routerProvider;

  private final Provider<PriceChartStatistics> statisticsProvider;

  private final Provider<PassengerPriceCalculator> priceCalculatorProvider;

  private final Provider<PassengerPriceHintFormatter> priceHintFormatterProvider;

  public PriceChartPresenter_Factory(
      Provider<PriceChartParams> paramsProvider,
      Provider<PriceChartInteractor> interactorProvider,
      Provider<PriceChartRouter> routerProvider,
      Provider<PriceChartStatistics> statisticsProvider,
      Provider<PassengerPriceCalculator> priceCalculatorProvider,
      Provider<PassengerPriceHintFormatter> priceHintFormatterProvider) {
    this.paramsProvider = paramsProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.statisticsProvider = statisticsProvider;
    this.priceCalculatorProvider = priceCalculatorProvider;
    this.priceHintFormatterProvider = priceHintFormatterProvider;
  }

  @Override
  public PriceChartPresenter get() {
    // Resolving the interactor provider here builds a whole new interactor, with its own
    // dependencies, on each call unless that provider memoizes.
    return newInstance(
        paramsProvider.get(),
        interactorProvider.get(),
        routerProvider.get(),
        statisticsProvider.get(),
        priceCalculatorProvider.get(),
        priceHintFormatterProvider.get());
  }

  /**
   * Wraps the providers without resolving any of them; no work is done until get is called.
   */
  public static PriceChartPresenter_Factory create(
      Provider<PriceChartParams> paramsProvider,
      Provider<PriceChartInteractor> interactorProvider,
      Provider<PriceChartRouter> routerProvider,
      Provider<PriceChartStatistics> statisticsProvider,
      Provider<PassengerPriceCalculator> priceCalculatorProvider,
      Provider<PassengerPriceHintFormatter> priceHintFormatterProvider) {
    return new PriceChartPresenter_Factory(
        paramsProvider,
        interactorProvider,
        routerProvider,
        statisticsProvider,
        priceCalculatorProvider,
        priceHintFormatterProvider);
  }

  /**
   * No null checks are made here; a null value reaches the presenter's constructor unchanged.
   */
  public static PriceChartPresenter newInstance(
      PriceChartParams params,
      PriceChartInteractor interactor,
      PriceChartRouter router,
      PriceChartStatistics statistics,
      PassengerPriceCalculator priceCalculator,
      PassengerPriceHintFormatter priceHintFormatter) {
    return new PriceChartPresenter(
        params,
        interactor,
        router,
        statistics,
        priceCalculator,
        priceHintFormatter);
  }
}
