/*
 * Builds SearchResultsHandler objects from seven Providers. The constructor and create only store
 * the providers. get() resolves each one in field order and passes the seven values by position
 * through newInstance to the SearchResultsHandler constructor, giving a new handler on every call.
 * Because the factory is itself a Provider, it can serve as the searchResultsHandlerProvider taken
 * by SearchManager_Factory.
 */
package ru.cyvatix.search;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.pricecalendar.PriceChartLoader;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.utils.AppBuildInfo;

public final class SearchResultsHandler_Factory implements Factory<SearchResultsHandler> {
  private final Provider<AppBuildInfo> appBuildInfoProvider;

  /**
   * Supplies the android Application object, which is resolved on each get() like every other
   * dependency.
   */
  private final Provider<Application> appProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AsAppStatistics> asAppStatisticsProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<PriceChartLoader> priceChartLoaderProvider;

  /**
   * Stores the providers without checks. A null one fails with a NullPointerException only when
   * get() calls it.
   */
  public SearchResultsHandler_Factory(Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<Application> appProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<PriceChartLoader> priceChartLoaderProvider) {
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.appProvider = appProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.priceChartLoaderProvider = priceChartLoaderProvider;
  }

  /**
   * Calls the seven providers left to right, from appBuildInfoProvider to
   * priceChartLoaderProvider. An exception from any of them stops construction before the handler
   * exists.
   */
  @Override
  public SearchResultsHandler get() {
    return newInstance(appBuildInfoProvider.get(), appProvider.get(), appPreferencesProvider.get(), asAppStatisticsProvider.get(), searchDataRepositoryProvider.get(), searchParamsRepositoryProvider.get(), priceChartLoaderProvider.get());
  }

  public static SearchResultsHandler_Factory create(Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<Application> appProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<PriceChartLoader> priceChartLoaderProvider) {
    return new SearchResultsHandler_Factory(appBuildInfoProvider, appProvider, appPreferencesProvider, asAppStatisticsProvider, searchDataRepositoryProvider, searchParamsRepositoryProvider, priceChartLoaderProvider);
  }

  /**
   * Constructs the handler directly from resolved values, skipping providers. The argument order
   * must match the SearchResultsHandler constructor, since the values are passed by position.
   */
  public static SearchResultsHandler newInstance(AppBuildInfo appBuildInfo, Application app,
      AppPreferences appPreferences, AsAppStatistics asAppStatistics,
      SearchDataRepository searchDataRepository, SearchParamsRepository searchParamsRepository,
      PriceChartLoader priceChartLoader) {
    return new SearchResultsHandler(appBuildInfo, app, appPreferences, asAppStatistics, searchDataRepository, searchParamsRepository, priceChartLoader);
  }
}
