/*
 * Builds SharingDelegate objects from five providers: schedulers, build info, hotel analytics,
 * hotel analytics data and the hotel screen router. The create method wraps the providers. The get
 * method resolves them all on each call and passes them to newInstance, which calls the
 * SharingDelegate constructor in the same argument order.
 */
package com.calbelor.ui.screen.hotel.main.sharing;

import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharingDelegate_Factory implements Factory<SharingDelegate> {
  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<HotelAnalytics> analyticsProvider;

  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  private final Provider<HotelScreenRouter> hotelScreenRouterProvider;

  /**
   * Only stores the provider references, so building the factory requests no dependency;
   * resolution waits until get.
   */
  public SharingDelegate_Factory(Provider<RxSchedulers> rxSchedulersProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<HotelAnalytics> analyticsProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<HotelScreenRouter> hotelScreenRouterProvider) {
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.hotelScreenRouterProvider = hotelScreenRouterProvider;
  }

  @Override
  public SharingDelegate get() {
    // Every call resolves all five providers and yields a new SharingDelegate; a provider that
    // throws stops creation before the constructor runs.
    return newInstance(rxSchedulersProvider.get(), buildInfoProvider.get(), analyticsProvider.get(), analyticsDataProvider.get(), hotelScreenRouterProvider.get());
  }

  public static SharingDelegate_Factory create(Provider<RxSchedulers> rxSchedulersProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<HotelAnalytics> analyticsProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<HotelScreenRouter> hotelScreenRouterProvider) {
    return new SharingDelegate_Factory(rxSchedulersProvider, buildInfoProvider, analyticsProvider, analyticsDataProvider, hotelScreenRouterProvider);
  }

  public static SharingDelegate newInstance(RxSchedulers rxSchedulers, BuildInfo buildInfo,
      HotelAnalytics analytics, HotelAnalyticsData analyticsData,
      HotelScreenRouter hotelScreenRouter) {
    // Positional call with RxSchedulers first and the router last, matching the parameter list
    // above.
    return new SharingDelegate(rxSchedulers, buildInfo, analytics, analyticsData, hotelScreenRouter);
  }
}
