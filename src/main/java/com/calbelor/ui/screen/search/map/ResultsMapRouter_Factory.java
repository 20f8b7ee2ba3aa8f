/*
 * Builds ResultsMapRouter instances for Dagger from sixteen dependencies, each held as a Provider.
 * The constructor only stores the providers. Each get() resolves all of them in a fixed order and
 * passes the values to newInstance, which calls the ResultsMapRouter constructor. The dependencies
 * cover analytics, the favorites, filters and search repositories, profile preferences, a POI-zone
 * selector interactor, schedulers, search params, strings, build and device info, and routers: one
 * AppRouter and two separate SearchRouter providers. The order of fields, parameters and arguments
 * is alphabetical by parameter name, and all four lists must stay aligned.
 */
package com.calbelor.ui.screen.search.map;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.favorites.FavoritesAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.calbelor.ui.screen.search.SearchRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsMapRouter_Factory implements Factory<ResultsMapRouter> {
  /**
   * Fields follow the same alphabetical order as the constructor parameters, which makes it easier
   * to check that the lists in the constructor, get(), create and newInstance still line up after
   * an edit.
   */
  private final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * The selector interactor is resolved through its own Provider at get() time, like every other
   * dependency here, so this factory does not control which instance of it the router receives.
   */
  private final Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  /**
   * routerProvider and searchRouterProvider share the type Provider<SearchRouter>, so the compiler
   * cannot detect if they are swapped. Their positions, tenth and fifteenth in every parameter
   * list, are the only thing that decides which constructor parameter each one feeds.
   */
  private final Provider<SearchRouter> routerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider;

  private final Provider<SearchParams> searchParamsProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Held separately from routerProvider and resolved by its own get() call, so the two
   * SearchRouter arguments can be the same object or different ones, depending on how the graph
   * binds SearchRouter.
   */
  private final Provider<SearchRouter> searchRouterProvider;

  /**
   * Named stringsProvider to match the constructor parameter strings; it holds a Provider of
   * StringProvider and is unwrapped in get().
   */
  private final Provider<StringProvider> stringsProvider;

  public ResultsMapRouter_Factory(Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<AppRouter> appRouterProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchRouter> routerProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider,
      Provider<SearchParams> searchParamsProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchRouter> searchRouterProvider, Provider<StringProvider> stringsProvider) {
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.appRouterProvider = appRouterProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.poiZoneSelectorInteractorProvider = poiZoneSelectorInteractorProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchAnalyticsInteractorProvider = searchAnalyticsInteractorProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.searchRouterProvider = searchRouterProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public ResultsMapRouter get() {
    // Every call resolves all sixteen providers in declaration order and builds a new router. For
    // example, the tenth value comes from routerProvider and the fifteenth from
    // searchRouterProvider, matching the router and searchRouter parameters of newInstance.
    return newInstance(appAnalyticsDataProvider.get(), appRouterProvider.get(), buildInfoProvider.get(), deviceInfoProvider.get(), favoritesAnalyticsProvider.get(), favoritesRepositoryProvider.get(), filtersRepositoryProvider.get(), poiZoneSelectorInteractorProvider.get(), profilePreferencesProvider.get(), routerProvider.get(), rxSchedulersProvider.get(), searchAnalyticsInteractorProvider.get(), searchParamsProvider.get(), searchRepositoryProvider.get(), searchRouterProvider.get(), stringsProvider.get());
  }

  /**
   * Wraps the sixteen providers without resolving them. The parameter order must match the
   * constructor, especially for the two Provider<SearchRouter> arguments, which type checking
   * cannot tell apart.
   */
  public static ResultsMapRouter_Factory create(Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<AppRouter> appRouterProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchRouter> routerProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider,
      Provider<SearchParams> searchParamsProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchRouter> searchRouterProvider, Provider<StringProvider> stringsProvider) {
    return new ResultsMapRouter_Factory(appAnalyticsDataProvider, appRouterProvider, buildInfoProvider, deviceInfoProvider, favoritesAnalyticsProvider, favoritesRepositoryProvider, filtersRepositoryProvider, poiZoneSelectorInteractorProvider, profilePreferencesProvider, routerProvider, rxSchedulersProvider, searchAnalyticsInteractorProvider, searchParamsProvider, searchRepositoryProvider, searchRouterProvider, stringsProvider);
  }

  /**
   * Takes resolved values in the same alphabetical order as the constructor of ResultsMapRouter. A
   * change to that constructor's parameter list has to be repeated here, in create, in the factory
   * constructor and in get().
   */
  public static ResultsMapRouter newInstance(AppAnalyticsData appAnalyticsData,
      AppRouter appRouter, BuildInfo buildInfo, DeviceInfo deviceInfo,
      FavoritesAnalytics favoritesAnalytics, FavoritesRepository favoritesRepository,
      FiltersRepository filtersRepository, PoiZoneSelectorInteractor poiZoneSelectorInteractor,
      ProfilePreferences profilePreferences, SearchRouter router, RxSchedulers rxSchedulers,
      SearchAnalyticsInteractor searchAnalyticsInteractor, SearchParams searchParams,
      SearchRepository searchRepository, SearchRouter searchRouter, StringProvider strings) {
    // Passes router and searchRouter through unchanged in their separate positions. Exchanging
    // them would still compile, but each SearchRouter would reach the other constructor parameter.
    return new ResultsMapRouter(appAnalyticsData, appRouter, buildInfo, deviceInfo, favoritesAnalytics, favoritesRepository, filtersRepository, poiZoneSelectorInteractor, profilePreferences, router, rxSchedulers, searchAnalyticsInteractor, searchParams, searchRepository, searchRouter, strings);
  }
}
