/*
 * Creates RestoreFiltersPresenter instances from four Providers that are stored at construction.
 * get pulls one value from each provider, in the order search repository, analytics data,
 * interactor, schedulers, and passes them to newInstance, which calls the presenter constructor.
 * create is a static wrapper around the constructor, and newInstance lets callers that already
 * hold the four values skip the providers.
 */
package com.calbelor.ui.screen.filters.restore;

import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestoreFiltersPresenter_Factory implements Factory<RestoreFiltersPresenter> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider;

  private final Provider<FiltersInteractor> filtersInteractorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public RestoreFiltersPresenter_Factory(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersAnalyticsDataProvider = filtersAnalyticsDataProvider;
    this.filtersInteractorProvider = filtersInteractorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Each call builds a new presenter with nothing cached here; DaggerRestoreFiltersComponent gets
   * a single shared instance by wrapping this factory in DoubleCheck.
   */
  @Override
  public RestoreFiltersPresenter get() {
    return newInstance(
        searchRepositoryProvider.get(),
        filtersAnalyticsDataProvider.get(),
        filtersInteractorProvider.get(),
        rxSchedulersProvider.get());
  }

  public static RestoreFiltersPresenter_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new RestoreFiltersPresenter_Factory(
        searchRepositoryProvider,
        filtersAnalyticsDataProvider,
        filtersInteractorProvider,
        rxSchedulersProvider);
  }

  public static RestoreFiltersPresenter newInstance(
      SearchRepository searchRepository,
      FiltersAnalyticsData filtersAnalyticsData,
      FiltersInteractor filtersInteractor,
      RxSchedulers rxSchedulers) {
    // The argument order must match the parameter order of the RestoreFiltersPresenter
    // constructor.
    return new RestoreFiltersPresenter(
        searchRepository, filtersAnalyticsData, filtersInteractor, rxSchedulers);
  }
}
