/*
 * Produces BrowserRepository instances from providers of the hotel screen's initial data,
 * BrowserData, the API client, schedulers and the search repository. Providers are kept from
 * construction and resolved only in get(), which hands the five values to newInstance and on to
 * the BrowserRepository constructor.
 */
package com.calbelor.ui.screen.hotel.browser;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * There is no caching: each get() yields a new repository, and the BrowserData and initial data
 * are requested afresh from their providers each time.
 */
public final class BrowserRepository_Factory implements Factory<BrowserRepository> {
  private final Provider<HotelScreenInitialData> initialDataProvider;

  private final Provider<BrowserData> browserDataProvider;

  private final Provider<CalbelorApi> calbelorApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public BrowserRepository_Factory(Provider<HotelScreenInitialData> initialDataProvider,
      Provider<BrowserData> browserDataProvider, Provider<CalbelorApi> calbelorApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.initialDataProvider = initialDataProvider;
    this.browserDataProvider = browserDataProvider;
    this.calbelorApiProvider = calbelorApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public BrowserRepository get() {
    // Resolution order follows the constructor: initial data, BrowserData, API, schedulers, then
    // the search repository.
    return newInstance(initialDataProvider.get(), browserDataProvider.get(), calbelorApiProvider.get(), rxSchedulersProvider.get(), searchRepositoryProvider.get());
  }

  public static BrowserRepository_Factory create(
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<BrowserData> browserDataProvider, Provider<CalbelorApi> calbelorApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new BrowserRepository_Factory(initialDataProvider, browserDataProvider, calbelorApiProvider, rxSchedulersProvider, searchRepositoryProvider);
  }

  /**
   * Direct entry point that builds a repository from ready values and skips the providers
   * entirely.
   */
  public static BrowserRepository newInstance(HotelScreenInitialData initialData,
      BrowserData browserData, CalbelorApi calbelorApi, RxSchedulers rxSchedulers,
      SearchRepository searchRepository) {
    return new BrowserRepository(initialData, browserData, calbelorApi, rxSchedulers, searchRepository);
  }
}
