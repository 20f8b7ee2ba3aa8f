/*
 * Dagger factory for OpenJawSearchFormPresenter, holding one provider for each constructor
 * argument. get() resolves all five providers and passes their values to newInstance, so every
 * call builds a new presenter with newly provided dependencies. create() and newInstance() are
 * static shortcuts for building the factory and for building a presenter from ready values.
 */
package ru.cyvatix.screen.searchform.openjaw.presenter;

import cyvatix.common.performance.PerformanceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.searchform.openjaw.interactor.OpenJawSearchFormInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter;
import ru.cyvatix.statistics.AsAppStatistics;

public final class OpenJawSearchFormPresenter_Factory implements Factory<OpenJawSearchFormPresenter> {
  /**
   * Providers are stored instead of instances, so constructing the factory resolves nothing until
   * get() runs.
   */
  private final Provider<OpenJawSearchFormInteractor> openJawSearchInteractorProvider;

  private final Provider<CommonSearchViewInteractor> commonSearchViewInteractorProvider;

  private final Provider<SearchFormRouter> searchFormRouterProvider;

  private final Provider<AsAppStatistics> appStatisticsProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  public OpenJawSearchFormPresenter_Factory(
      Provider<OpenJawSearchFormInteractor> openJawSearchInteractorProvider,
      Provider<CommonSearchViewInteractor> commonSearchViewInteractorProvider,
      Provider<SearchFormRouter> searchFormRouterProvider,
      Provider<AsAppStatistics> appStatisticsProvider,
      Provider<PerformanceTracker> performanceTrackerProvider) {
    this.openJawSearchInteractorProvider = openJawSearchInteractorProvider;
    this.commonSearchViewInteractorProvider = commonSearchViewInteractorProvider;
    this.searchFormRouterProvider = searchFormRouterProvider;
    this.appStatisticsProvider = appStatisticsProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  @Override
  public OpenJawSearchFormPresenter get() {
    // Argument order must match the presenter constructor: interactor, common interactor, router,
    // statistics, tracker.
    return newInstance(openJawSearchInteractorProvider.get(), commonSearchViewInteractorProvider.get(), searchFormRouterProvider.get(), appStatisticsProvider.get(), performanceTrackerProvider.get());
  }

  /**
   * Static way to build the factory, identical to calling the constructor with the same providers.
   */
  public static OpenJawSearchFormPresenter_Factory create(
      Provider<OpenJawSearchFormInteractor> openJawSearchInteractorProvider,
      Provider<CommonSearchViewInteractor> commonSearchViewInteractorProvider,
      Provider<SearchFormRouter> searchFormRouterProvider,
      Provider<AsAppStatistics> appStatisticsProvider,
      Provider<PerformanceTracker> performanceTrackerProvider) {
    return new OpenJawSearchFormPresenter_Factory(openJawSearchInteractorProvider, commonSearchViewInteractorProvider, searchFormRouterProvider, appStatisticsProvider, performanceTrackerProvider);
  }

  /**
   * Builds a presenter straight from values, skipping the providers; get() delegates here after
   * resolving each one.
   */
  public static OpenJawSearchFormPresenter newInstance(
      OpenJawSearchFormInteractor openJawSearchInteractor,
      CommonSearchViewInteractor commonSearchViewInteractor,
      SearchFormRouter searchFormRouter,
      AsAppStatistics appStatistics,
      PerformanceTracker performanceTracker) {
    return new OpenJawSearchFormPresenter(openJawSearchInteractor, commonSearchViewInteractor, searchFormRouter, appStatistics, performanceTracker);
  }
}
