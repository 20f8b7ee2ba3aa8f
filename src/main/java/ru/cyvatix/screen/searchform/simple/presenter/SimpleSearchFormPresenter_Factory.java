/*
 * Builds SimpleSearchFormPresenter objects for a Dagger graph from eight Providers, one per
 * constructor argument. The providers are captured when the factory is made, through either the
 * constructor or the static create. Each get() reads every provider once, in the same order as the
 * presenter's constructor parameters, and passes the results to newInstance. newInstance simply
 * calls that constructor. Whether two presenters share an interactor, router or bus therefore
 * depends entirely on how each provider is bound, because the factory caches nothing itself.
 */
package ru.cyvatix.screen.searchform.simple.presenter;

import cyvatix.common.performance.PerformanceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter;
import ru.cyvatix.screen.searchform.simple.interactor.MinPricesInteractor;
import ru.cyvatix.screen.searchform.simple.interactor.SimpleSearchFormInteractor;
import ru.cyvatix.statistics.AsAppStatistics;

public final class SimpleSearchFormPresenter_Factory implements Factory<SimpleSearchFormPresenter> {
  /**
   * Each provider is stored unread. A null provider only surfaces as a NullPointerException when
   * get() dereferences it.
   */
  private final Provider<SearchFormRouter> searchFormRouterProvider;

  private final Provider<SimpleSearchFormInteractor> simpleSearchInteractorProvider;

  private final Provider<CommonSearchViewInteractor> commonSearchViewInteractorProvider;

  private final Provider<AsAppStatistics> appStatisticsProvider;

  private final Provider<MinPricesInteractor> minPricesInteractorProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

  private final Provider<BusProvider> eventBusProvider;

  /**
   * The constructor only assigns fields: it calls no provider, so building the factory never
   * builds any dependency.
   */
  public SimpleSearchFormPresenter_Factory(
      Provider<SearchFormRouter> searchFormRouterProvider,
      Provider<SimpleSearchFormInteractor> simpleSearchInteractorProvider,
      Provider<CommonSearchViewInteractor> commonSearchViewInteractorProvider,
      Provider<AsAppStatistics> appStatisticsProvider,
      Provider<MinPricesInteractor> minPricesInteractorProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<BusProvider> eventBusProvider) {
    this.searchFormRouterProvider = searchFormRouterProvider;
    this.simpleSearchInteractorProvider = simpleSearchInteractorProvider;
    this.commonSearchViewInteractorProvider = commonSearchViewInteractorProvider;
    this.appStatisticsProvider = appStatisticsProvider;
    this.minPricesInteractorProvider = minPricesInteractorProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.statsPrefsRepositoryProvider = statsPrefsRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SimpleSearchFormPresenter get() {
    // Each call yields a new presenter built from one value per provider. Since
    // SimpleSearchFormPresenter registers itself on the bus in attachView, every instance obtained
    // here needs its own attach and detach calls.
    return newInstance(
        searchFormRouterProvider.get(),
        simpleSearchInteractorProvider.get(),
        commonSearchViewInteractorProvider.get(),
        appStatisticsProvider.get(),
        minPricesInteractorProvider.get(),
        performanceTrackerProvider.get(),
        statsPrefsRepositoryProvider.get(),
        eventBusProvider.get());
  }

  /**
   * Static twin of the constructor that takes the same eight providers in the same order.
   */
  public static SimpleSearchFormPresenter_Factory create(
      Provider<SearchFormRouter> searchFormRouterProvider,
      Provider<SimpleSearchFormInteractor> simpleSearchInteractorProvider,
      Provider<CommonSearchViewInteractor> commonSearchViewInteractorProvider,
      Provider<AsAppStatistics> appStatisticsProvider,
      Provider<MinPricesInteractor> minPricesInteractorProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<BusProvider> eventBusProvider) {
    return new SimpleSearchFormPresenter_Factory(
        searchFormRouterProvider,
        simpleSearchInteractorProvider,
        commonSearchViewInteractorProvider,
        appStatisticsProvider,
        minPricesInteractorProvider,
        performanceTrackerProvider,
        statsPrefsRepositoryProvider,
        eventBusProvider);
  }

  /** Proxies {@link SimpleSearchFormPresenter#SimpleSearchFormPresenter}. */
  public static SimpleSearchFormPresenter newInstance(
      SearchFormRouter searchFormRouter,
      SimpleSearchFormInteractor simpleSearchInteractor,
      CommonSearchViewInteractor commonSearchViewInteractor,
      AsAppStatistics appStatistics,
      MinPricesInteractor minPricesInteractor,
      PerformanceTracker performanceTracker,
      StatsPrefsRepository statsPrefsRepository,
      BusProvider eventBus) {
    // The argument order must match the presenter constructor exactly. Several parameters are
    // distinct interactor types, so a swap would fail to compile, but the order is still kept by
    // hand.
    return new SimpleSearchFormPresenter(searchFormRouter,
        simpleSearchInteractor,
        commonSearchViewInteractor,
        appStatistics,
        minPricesInteractor,
        performanceTracker,
        statsPrefsRepository,
        eventBus);
  }
}
