/*
 * Supplies SelectAirportPresenter instances from five injected providers. get() resolves each
 * provider once and passes the values, in constructor order, to newInstance, which calls the
 * presenter's constructor. A new presenter results on every call. create() stores providers
 * without resolving them, and newInstance() builds from already-resolved dependencies.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.airportselector.autocomplete_airport.interactor.SelectAirportInteractor;
import ru.cyvatix.screen.airportselector.autocomplete_airport.router.SelectAirportRouter;
import ru.cyvatix.statistics.ExploreStatistics;
import ru.cyvatix.utils.AppBuildInfo;

public final class SelectAirportPresenter_Factory implements Factory<SelectAirportPresenter> {
  private final Provider<SelectAirportInteractor> selectAirportInteractorProvider;

  private final Provider<SelectAirportRouter> selectAirportRouterProvider;

  private final Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<ExploreStatistics> exploreStatisticsProvider;

  public SelectAirportPresenter_Factory(
      Provider<SelectAirportInteractor> selectAirportInteractorProvider,
      Provider<SelectAirportRouter> selectAirportRouterProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<ExploreStatistics> exploreStatisticsProvider) {
    this.selectAirportInteractorProvider = selectAirportInteractorProvider;
    this.selectAirportRouterProvider = selectAirportRouterProvider;
    this.statsPrefsRepositoryProvider = statsPrefsRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.exploreStatisticsProvider = exploreStatisticsProvider;
  }

  @Override
  public SelectAirportPresenter get() {
    // Five lookups per call, in the positional order of the presenter constructor. That
    // constructor is marked @Inject, so a change to its parameters must be mirrored here, in
    // create() and in newInstance.
    return newInstance(selectAirportInteractorProvider.get(), selectAirportRouterProvider.get(), statsPrefsRepositoryProvider.get(), appBuildInfoProvider.get(), exploreStatisticsProvider.get());
  }

  /**
   * Only wraps the providers. Nothing is resolved until get() is called.
   */
  public static SelectAirportPresenter_Factory create(
      Provider<SelectAirportInteractor> selectAirportInteractorProvider,
      Provider<SelectAirportRouter> selectAirportRouterProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<ExploreStatistics> exploreStatisticsProvider) {
    return new SelectAirportPresenter_Factory(selectAirportInteractorProvider, selectAirportRouterProvider, statsPrefsRepositoryProvider, appBuildInfoProvider, exploreStatisticsProvider);
  }

  /**
   * Constructs directly, with no provider lookup and no null checks on the arguments.
   */
  public static SelectAirportPresenter newInstance(SelectAirportInteractor selectAirportInteractor,
      SelectAirportRouter selectAirportRouter, StatsPrefsRepository statsPrefsRepository,
      AppBuildInfo appBuildInfo, ExploreStatistics exploreStatistics) {
    return new SelectAirportPresenter(selectAirportInteractor, selectAirportRouter, statsPrefsRepository, appBuildInfo, exploreStatistics);
  }
}
