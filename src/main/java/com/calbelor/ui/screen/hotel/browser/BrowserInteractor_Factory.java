/*
 * Assembles BrowserInteractor instances from eight providers: the browser repository, schedulers,
 * search repository, hotel analytics with its data and interactor, the app bar interactor and
 * BrowserData. It keeps the providers from construction and resolves them only when get() is
 * called. It then forwards the values through newInstance to the BrowserInteractor constructor.
 */
package com.calbelor.ui.screen.hotel.browser;

import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor;
import com.calbelor.ui.screen.hotel.browser.view.appbar.AppBarInteractor;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A new BrowserInteractor is built on each get() call. Sharing one interactor between consumers
 * needs scoping outside this class.
 */
public final class BrowserInteractor_Factory implements Factory<BrowserInteractor> {
  private final Provider<BrowserRepository> browserRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<HotelAnalytics> analyticsProvider;

  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  private final Provider<HotelAnalyticsInteractor> analyticsInteractorProvider;

  private final Provider<AppBarInteractor> appBarInteractorProvider;

  private final Provider<BrowserData> browserDataProvider;

  /**
   * Fields are assigned in parameter order with no validation, so a null provider would only
   * surface as an exception when get() runs.
   */
  public BrowserInteractor_Factory(Provider<BrowserRepository> browserRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<HotelAnalytics> analyticsProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<HotelAnalyticsInteractor> analyticsInteractorProvider,
      Provider<AppBarInteractor> appBarInteractorProvider,
      Provider<BrowserData> browserDataProvider) {
    this.browserRepositoryProvider = browserRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.appBarInteractorProvider = appBarInteractorProvider;
    this.browserDataProvider = browserDataProvider;
  }

  @Override
  public BrowserInteractor get() {
    // Calls every provider once per invocation, in declaration order, so any provider with side
    // effects runs in that order, from the browser repository first to BrowserData last.
    return newInstance(browserRepositoryProvider.get(), rxSchedulersProvider.get(), searchRepositoryProvider.get(), analyticsProvider.get(), analyticsDataProvider.get(), analyticsInteractorProvider.get(), appBarInteractorProvider.get(), browserDataProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static BrowserInteractor_Factory create(
      Provider<BrowserRepository> browserRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<HotelAnalytics> analyticsProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<HotelAnalyticsInteractor> analyticsInteractorProvider,
      Provider<AppBarInteractor> appBarInteractorProvider,
      Provider<BrowserData> browserDataProvider) {
    return new BrowserInteractor_Factory(browserRepositoryProvider, rxSchedulersProvider, searchRepositoryProvider, analyticsProvider, analyticsDataProvider, analyticsInteractorProvider, appBarInteractorProvider, browserDataProvider);
  }

  /**
   * Hands the values positionally to the BrowserInteractor constructor. The eight parameter types
   * are all distinct, so reordering only this signature or only the call in get() fails to
   * compile.
   */
  public static BrowserInteractor newInstance(BrowserRepository browserRepository,
      RxSchedulers rxSchedulers, SearchRepository searchRepository, HotelAnalytics analytics,
      HotelAnalyticsData analyticsData, HotelAnalyticsInteractor analyticsInteractor,
      AppBarInteractor appBarInteractor, BrowserData browserData) {
    return new BrowserInteractor(browserRepository, rxSchedulers, searchRepository, analytics, analyticsData, analyticsInteractor, appBarInteractor, browserData);
  }
}
