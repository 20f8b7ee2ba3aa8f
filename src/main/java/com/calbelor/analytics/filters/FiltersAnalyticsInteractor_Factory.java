/*
 * Builds a FiltersAnalyticsInteractor from seven injected dependencies, either lazily through
 * Providers or directly from ready objects. create() stores the seven Providers; each get() then
 * asks every Provider for a value and passes the results to newInstance(), which calls the
 * interactor constructor. Nothing is cached here, so each get() yields a new interactor and may
 * pull new dependency objects, depending on what each Provider does.
 */
package com.calbelor.analytics.filters;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersAnalyticsInteractor_Factory implements Factory<FiltersAnalyticsInteractor> {
  /**
   * Providers are held unresolved until get(), so no dependency is requested when the factory is
   * constructed.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<AppAnalytics> appAnalyticsProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider;

  private final Provider<FiltersAnalytics> filtersAnalyticsProvider;

  public FiltersAnalyticsInteractor_Factory(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider,
      Provider<FiltersAnalytics> filtersAnalyticsProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.filtersAnalyticsDataProvider = filtersAnalyticsDataProvider;
    this.filtersAnalyticsProvider = filtersAnalyticsProvider;
  }

  @Override
  public FiltersAnalyticsInteractor get() {
    // Providers are resolved left to right in constructor order; an exception from any Provider's
    // get() aborts the build before the interactor constructor runs.
    return newInstance(searchRepositoryProvider.get(), searchAnalyticsDataProvider.get(), deviceInfoProvider.get(), appAnalyticsProvider.get(), filtersRepositoryProvider.get(), filtersAnalyticsDataProvider.get(), filtersAnalyticsProvider.get());
  }

  /**
   * Static entry point used by the component; it only wraps the Providers and does not call them.
   */
  public static FiltersAnalyticsInteractor_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider,
      Provider<FiltersAnalytics> filtersAnalyticsProvider) {
    return new FiltersAnalyticsInteractor_Factory(searchRepositoryProvider, searchAnalyticsDataProvider, deviceInfoProvider, appAnalyticsProvider, filtersRepositoryProvider, filtersAnalyticsDataProvider, filtersAnalyticsProvider);
  }

  /**
   * Bypasses the Providers, letting callers build an interactor from objects they already hold; it
   * adds no null checks of its own.
   */
  public static FiltersAnalyticsInteractor newInstance(SearchRepository searchRepository,
      SearchAnalyticsData searchAnalyticsData, DeviceInfo deviceInfo, AppAnalytics appAnalytics,
      FiltersRepository filtersRepository, FiltersAnalyticsData filtersAnalyticsData,
      FiltersAnalytics filtersAnalytics) {
    return new FiltersAnalyticsInteractor(searchRepository, searchAnalyticsData, deviceInfo, appAnalytics, filtersRepository, filtersAnalyticsData, filtersAnalytics);
  }
}
