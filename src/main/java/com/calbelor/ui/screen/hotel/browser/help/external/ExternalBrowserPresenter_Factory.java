/*
 * Supplies ExternalBrowserPresenter instances to Dagger from four Providers: analytics, a browser
 * repository, a router and Rx schedulers. The constructor and create store the Providers without
 * calling them. get() resolves them and passes the results through newInstance to the presenter
 * constructor.
 */
package com.calbelor.ui.screen.hotel.browser.help.external;

import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.browser.BrowserRepository;
import com.calbelor.ui.screen.hotel.browser.BrowserRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalBrowserPresenter_Factory implements Factory<ExternalBrowserPresenter> {
  private final Provider<HotelAnalytics> analyticsProvider;

  private final Provider<BrowserRepository> browserRepositoryProvider;

  private final Provider<BrowserRouter> routerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public ExternalBrowserPresenter_Factory(Provider<HotelAnalytics> analyticsProvider,
      Provider<BrowserRepository> browserRepositoryProvider,
      Provider<BrowserRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.analyticsProvider = analyticsProvider;
    this.browserRepositoryProvider = browserRepositoryProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public ExternalBrowserPresenter get() {
    // Providers are called left to right, so any side effects of resolving them happen in that
    // order. A new presenter is built on every call.
    return newInstance(analyticsProvider.get(), browserRepositoryProvider.get(), routerProvider.get(), rxSchedulersProvider.get());
  }

  public static ExternalBrowserPresenter_Factory create(
      Provider<HotelAnalytics> analyticsProvider,
      Provider<BrowserRepository> browserRepositoryProvider,
      Provider<BrowserRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new ExternalBrowserPresenter_Factory(analyticsProvider, browserRepositoryProvider, routerProvider, rxSchedulersProvider);
  }

  public static ExternalBrowserPresenter newInstance(HotelAnalytics analytics,
      BrowserRepository browserRepository, BrowserRouter router, RxSchedulers rxSchedulers) {
    // Callable directly with ready objects, which skips the Providers entirely, for example when
    // the caller already holds all four dependencies.
    return new ExternalBrowserPresenter(analytics, browserRepository, router, rxSchedulers);
  }
}
