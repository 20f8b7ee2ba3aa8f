/*
 * Creates BrowserPresenter objects from eleven providers, including the BrowserComponent itself,
 * the routers, build info, string resources, schedulers, analytics, the sharing interactor and the
 * BrowserInteractor. The constructor and create only record the providers. get() resolves each
 * provider in order and passes the values to newInstance, which calls the presenter's constructor.
 * Because a BrowserInteractor provider is among the inputs, each presenter creation also asks that
 * provider for an interactor.
 */
package com.calbelor.ui.screen.hotel.browser;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.main.sharing.SharingInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers, never built objects, so the factory can be created before any of the
 * presenter's dependencies exist.
 */
public final class BrowserPresenter_Factory implements Factory<BrowserPresenter> {
  /**
   * The presenter is handed the BrowserComponent as a constructor argument alongside the other
   * values.
   */
  private final Provider<BrowserComponent> browserComponentProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<BrowserData> browserDataProvider;

  private final Provider<BrowserInteractor> browserInteractorProvider;

  private final Provider<HotelAnalytics> analyticsProvider;

  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  private final Provider<HotelScreenRouter> hotelScreenRouterProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharingInteractor> sharingInteractorProvider;

  /**
   * Named stringProvider rather than following the other fields' pattern, but it still holds a
   * Provider of StringProvider, and get() unwraps it once per presenter.
   */
  private final Provider<StringProvider> stringProvider;

  public BrowserPresenter_Factory(Provider<BrowserComponent> browserComponentProvider,
      Provider<AppRouter> appRouterProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<BrowserData> browserDataProvider,
      Provider<BrowserInteractor> browserInteractorProvider,
      Provider<HotelAnalytics> analyticsProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<HotelScreenRouter> hotelScreenRouterProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharingInteractor> sharingInteractorProvider,
      Provider<StringProvider> stringProvider) {
    this.browserComponentProvider = browserComponentProvider;
    this.appRouterProvider = appRouterProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.browserDataProvider = browserDataProvider;
    this.browserInteractorProvider = browserInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.hotelScreenRouterProvider = hotelScreenRouterProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharingInteractorProvider = sharingInteractorProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public BrowserPresenter get() {
    // Resolves all eleven providers on every call, so two get() calls give two presenters. Whether
    // those presenters share the interactor or analytics objects depends on the scoping of those
    // providers.
    return newInstance(browserComponentProvider.get(), appRouterProvider.get(), buildInfoProvider.get(), browserDataProvider.get(), browserInteractorProvider.get(), analyticsProvider.get(), analyticsDataProvider.get(), hotelScreenRouterProvider.get(), rxSchedulersProvider.get(), sharingInteractorProvider.get(), stringProvider.get());
  }

  public static BrowserPresenter_Factory create(
      Provider<BrowserComponent> browserComponentProvider, Provider<AppRouter> appRouterProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<BrowserData> browserDataProvider,
      Provider<BrowserInteractor> browserInteractorProvider,
      Provider<HotelAnalytics> analyticsProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<HotelScreenRouter> hotelScreenRouterProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharingInteractor> sharingInteractorProvider,
      Provider<StringProvider> stringProvider) {
    return new BrowserPresenter_Factory(browserComponentProvider, appRouterProvider, buildInfoProvider, browserDataProvider, browserInteractorProvider, analyticsProvider, analyticsDataProvider, hotelScreenRouterProvider, rxSchedulersProvider, sharingInteractorProvider, stringProvider);
  }

  /**
   * Arguments reach the BrowserPresenter constructor by position. Each of the eleven types is
   * distinct, so the compiler catches any order mismatch with the call in get().
   */
  public static BrowserPresenter newInstance(BrowserComponent browserComponent,
      AppRouter appRouter, BuildInfo buildInfo, BrowserData browserData,
      BrowserInteractor browserInteractor, HotelAnalytics analytics,
      HotelAnalyticsData analyticsData, HotelScreenRouter hotelScreenRouter,
      RxSchedulers rxSchedulers, SharingInteractor sharingInteractor, StringProvider stringProvider) {
    return new BrowserPresenter(browserComponent, appRouter, buildInfo, browserData, browserInteractor, analytics, analyticsData, hotelScreenRouter, rxSchedulers, sharingInteractor, stringProvider);
  }
}
