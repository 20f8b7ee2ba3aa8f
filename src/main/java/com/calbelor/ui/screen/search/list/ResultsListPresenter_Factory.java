/*
 * Creates ResultsListPresenter objects from twelve providers covering the results-list interactor,
 * search analytics, the search, filter and favorites repositories, navigation, preferences,
 * schedulers and analytics data. The constructor and the static create only store the providers;
 * nothing is resolved until get() runs. Each get() asks every provider once, in the order the
 * fields are declared, and passes the values to newInstance, which calls the presenter
 * constructor. Every call therefore returns a new presenter, and any reuse must come from a
 * caching wrapper outside this class.
 */
package com.calbelor.ui.screen.search.list;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.favorites.FavoritesAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.search.SearchRouter;
import com.calbelor.ui.screen.search.list.interactor.ResultsListInteractor;
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsListPresenter_Factory implements Factory<ResultsListPresenter> {
  /**
   * Provider fields are final and only read in get(). Whether each get() yields a shared or a
   * fresh object depends on the provider passed in.
   */
  private final Provider<ResultsListInteractor> interactorProvider;

  private final Provider<SearchAnalyticsInteractor> analyticsInteractorProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<SearchFeatureExternalNavigator> externalNavigatorProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchRouter> searchRouterProvider;

  private final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private final Provider<FavoritesAnalytics> favoritesAnalyticsProvider;

  /**
   * Stores the twelve providers as given, without null checks. A null provider surfaces as a
   * NullPointerException only when get() reaches it.
   */
  public ResultsListPresenter_Factory(
      Provider<ResultsListInteractor> interactorProvider,
      Provider<SearchAnalyticsInteractor> analyticsInteractorProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<SearchFeatureExternalNavigator> externalNavigatorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRouter> searchRouterProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider) {
    // Each assignment pairs a parameter with the field of the same name, and get() later reads the
    // fields in this same order.
    this.interactorProvider = interactorProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRouterProvider = searchRouterProvider;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.favoritesAnalyticsProvider = favoritesAnalyticsProvider;
  }

  @Override
  public ResultsListPresenter get() {
    // Providers are resolved one after another, from interactorProvider through
    // favoritesAnalyticsProvider. If one throws, the later providers are never asked and no
    // presenter is created.
    return newInstance(
        interactorProvider.get(),
        analyticsInteractorProvider.get(),
        searchRepositoryProvider.get(),
        filtersRepositoryProvider.get(),
        favoritesRepositoryProvider.get(),
        externalNavigatorProvider.get(),
        appPreferencesProvider.get(),
        developerPreferencesProvider.get(),
        rxSchedulersProvider.get(),
        searchRouterProvider.get(),
        appAnalyticsDataProvider.get(),
        favoritesAnalyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order. Callers wiring this
   * factory must pass the providers in exactly this sequence, because the constructor assigns them
   * by position.
   */
  public static ResultsListPresenter_Factory create(
      Provider<ResultsListInteractor> interactorProvider,
      Provider<SearchAnalyticsInteractor> analyticsInteractorProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<SearchFeatureExternalNavigator> externalNavigatorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRouter> searchRouterProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<FavoritesAnalytics> favoritesAnalyticsProvider) {
    return new ResultsListPresenter_Factory(
        interactorProvider,
        analyticsInteractorProvider,
        searchRepositoryProvider,
        filtersRepositoryProvider,
        favoritesRepositoryProvider,
        externalNavigatorProvider,
        appPreferencesProvider,
        developerPreferencesProvider,
        rxSchedulersProvider,
        searchRouterProvider,
        appAnalyticsDataProvider,
        favoritesAnalyticsProvider);
  }

  /**
   * Builds a presenter directly from already-resolved values, skipping the providers. The twelve
   * arguments go to the ResultsListPresenter constructor in the same order they arrive.
   */
  public static ResultsListPresenter newInstance(
      ResultsListInteractor interactor,
      SearchAnalyticsInteractor analyticsInteractor,
      SearchRepository searchRepository,
      FiltersRepository filtersRepository,
      FavoritesRepository favoritesRepository,
      SearchFeatureExternalNavigator externalNavigator,
      AppPreferences appPreferences,
      DeveloperPreferences developerPreferences,
      RxSchedulers rxSchedulers,
      SearchRouter searchRouter,
      AppAnalyticsData appAnalyticsData,
      FavoritesAnalytics favoritesAnalytics) {
    // Nothing here checks for null, so any null argument is passed straight to the presenter
    // constructor.
    return new ResultsListPresenter(
        interactor,
        analyticsInteractor,
        searchRepository,
        filtersRepository,
        favoritesRepository,
        externalNavigator,
        appPreferences,
        developerPreferences,
        rxSchedulers,
        searchRouter,
        appAnalyticsData,
        favoritesAnalytics);
  }
}
