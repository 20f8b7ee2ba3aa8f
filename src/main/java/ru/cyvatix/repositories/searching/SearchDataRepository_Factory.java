/*
 * Builds SearchDataRepository instances for Dagger from six providers, one per constructor
 * argument. get() asks every provider for a value and passes the values, in constructor order, to
 * newInstance, which calls the constructor. create wraps the six providers into a new factory, and
 * newInstance can also be used directly when the dependencies are already at hand.
 */
package ru.cyvatix.repositories.searching;

import cyvatix.common.performance.PerformanceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.search.badges.BadgesInteractor;
import ru.cyvatix.sort.SortFactory;
import ru.cyvatix.utils.AppBuildInfo;

public final class SearchDataRepository_Factory implements Factory<SearchDataRepository> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<BadgesInteractor> badgesInteractorProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<SortFactory> sortFactoryProvider;

  public SearchDataRepository_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<BadgesInteractor> badgesInteractorProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<SortFactory> sortFactoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.badgesInteractorProvider = badgesInteractorProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.sortFactoryProvider = sortFactoryProvider;
  }

  @Override
  public SearchDataRepository get() {
    // Each call draws values from all six providers and builds a new repository; nothing is cached
    // in this factory.
    return newInstance(appPreferencesProvider.get(), searchParamsRepositoryProvider.get(), appBuildInfoProvider.get(), badgesInteractorProvider.get(), performanceTrackerProvider.get(), sortFactoryProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static SearchDataRepository_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<BadgesInteractor> badgesInteractorProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<SortFactory> sortFactoryProvider) {
    return new SearchDataRepository_Factory(appPreferencesProvider, searchParamsRepositoryProvider, appBuildInfoProvider, badgesInteractorProvider, performanceTrackerProvider, sortFactoryProvider);
  }

  /**
   * Builds the repository from ready dependencies, without going through providers.
   */
  public static SearchDataRepository newInstance(AppPreferences appPreferences,
      SearchParamsRepository searchParamsRepository, AppBuildInfo appBuildInfo,
      BadgesInteractor badgesInteractor, PerformanceTracker performanceTracker,
      SortFactory sortFactory) {
    return new SearchDataRepository(appPreferences, searchParamsRepository, appBuildInfo, badgesInteractor, performanceTracker, sortFactory);
  }
}
