/*
 * Builds SearchPresenter objects from thirteen providers. They cover analytics, build and device
 * info, filters, the progress bar, rate-us tracking, remote config, schedulers, search initial
 * data, the search repository and SearchRouter. The constructor and create() only store the
 * providers, and nothing is resolved until get(). get() calls each provider once and passes the
 * thirteen values by position to newInstance, which forwards them unchanged to the SearchPresenter
 * constructor. Two of these inputs are also built in this package:
 * SearchScreenModule_SearchInitialDataFactory produces a SearchInitialData, and
 * SearchRouter_Factory builds a SearchRouter that itself needs SearchParams.
 */
package com.calbelor.ui.screen.search;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchInitialData;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  /**
   * Providers are held instead of values so that each get() resolves its dependencies at that
   * moment. Whether two calls see the same object depends on how each provider is scoped, not on
   * this class.
   */
  private final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<FiltersAnalyticsInteractor> filtersAnalyticsInteractorProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<SearchProgressBarInteractor> progressBarInteractorProvider;

  private final Provider<RateUsConditionsTracker> rateConditionsTrackerProvider;

  private final Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider;

  /**
   * This is the same SearchInitialData type that SearchScreenModule_SearchParamsFactory turns into
   * SearchParams; here it goes to the presenter directly.
   */
  private final Provider<SearchInitialData> searchInitialDataProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SearchRouter> searchRouterProvider;

  /**
   * This only stores references and calls no provider, so creating the factory does not build any
   * dependency.
   */
  public SearchPresenter_Factory(Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<FiltersAnalyticsInteractor> filtersAnalyticsInteractorProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchProgressBarInteractor> progressBarInteractorProvider,
      Provider<RateUsConditionsTracker> rateConditionsTrackerProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider,
      Provider<SearchInitialData> searchInitialDataProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchRouter> searchRouterProvider) {
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.filtersAnalyticsInteractorProvider = filtersAnalyticsInteractorProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.progressBarInteractorProvider = progressBarInteractorProvider;
    this.rateConditionsTrackerProvider = rateConditionsTrackerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchAnalyticsInteractorProvider = searchAnalyticsInteractorProvider;
    this.searchInitialDataProvider = searchInitialDataProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.searchRouterProvider = searchRouterProvider;
  }

  @Override
  public SearchPresenter get() {
    // Java evaluates these arguments left to right, so the providers are read in this order, and
    // any side effects of building the dependencies happen in that order too. Each call returns a
    // new SearchPresenter.
    return newInstance(appAnalyticsDataProvider.get(), buildInfoProvider.get(), deviceInfoProvider.get(), filtersAnalyticsInteractorProvider.get(), filtersRepositoryProvider.get(), progressBarInteractorProvider.get(), rateConditionsTrackerProvider.get(), remoteConfigRepositoryProvider.get(), rxSchedulersProvider.get(), searchAnalyticsInteractorProvider.get(), searchInitialDataProvider.get(), searchRepositoryProvider.get(), searchRouterProvider.get());
  }

  /**
   * Has the same effect as the public constructor. It gives wiring code a static entry point that
   * takes the same thirteen providers in the same order.
   */
  public static SearchPresenter_Factory create(Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<FiltersAnalyticsInteractor> filtersAnalyticsInteractorProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchProgressBarInteractor> progressBarInteractorProvider,
      Provider<RateUsConditionsTracker> rateConditionsTrackerProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider,
      Provider<SearchInitialData> searchInitialDataProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchRouter> searchRouterProvider) {
    return new SearchPresenter_Factory(appAnalyticsDataProvider, buildInfoProvider, deviceInfoProvider, filtersAnalyticsInteractorProvider, filtersRepositoryProvider, progressBarInteractorProvider, rateConditionsTrackerProvider, remoteConfigRepositoryProvider, rxSchedulersProvider, searchAnalyticsInteractorProvider, searchInitialDataProvider, searchRepositoryProvider, searchRouterProvider);
  }

  /**
   * Builds a presenter from values that are already resolved and skips the providers entirely. All
   * thirteen parameter types are different, so passing the arguments in the wrong order fails to
   * compile instead of silently swapping dependencies.
   */
  public static SearchPresenter newInstance(AppAnalyticsData appAnalyticsData, BuildInfo buildInfo,
      DeviceInfo deviceInfo, FiltersAnalyticsInteractor filtersAnalyticsInteractor,
      FiltersRepository filtersRepository, SearchProgressBarInteractor progressBarInteractor,
      RateUsConditionsTracker rateConditionsTracker,
      HlRemoteConfigRepository remoteConfigRepository, RxSchedulers rxSchedulers,
      SearchAnalyticsInteractor searchAnalyticsInteractor, SearchInitialData searchInitialData,
      SearchRepository searchRepository, SearchRouter searchRouter) {
    return new SearchPresenter(appAnalyticsData, buildInfo, deviceInfo, filtersAnalyticsInteractor, filtersRepository, progressBarInteractor, rateConditionsTracker, remoteConfigRepository, rxSchedulers, searchAnalyticsInteractor, searchInitialData, searchRepository, searchRouter);
  }
}
