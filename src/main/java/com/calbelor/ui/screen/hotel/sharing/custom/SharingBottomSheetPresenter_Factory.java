/*
 * Builds SharingBottomSheetPresenter from six dependencies: the Android Application, the hotel
 * screen router, SharingIntents, hotel analytics data, the HotelAnalytics tracker and a
 * StringProvider. The intents provider can be the SharingIntentsModule factory of this package,
 * because both produce SharingIntents. The constructor keeps one Provider per dependency. get()
 * resolves them all and forwards the values to newInstance, which calls the presenter constructor.
 * create() builds the same factory from the same six providers.
 */
package com.calbelor.ui.screen.hotel.sharing.custom;

import android.app.Application;

import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.sharing.SharingIntents;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharingBottomSheetPresenter_Factory implements Factory<SharingBottomSheetPresenter> {
  /**
   * The Application is taken from a Provider like the others, so the presenter receives the
   * application object rather than an Activity.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<HotelScreenRouter> routerProvider;

  private final Provider<SharingIntents> intentsProvider;

  /**
   * Both analytics data and the HotelAnalytics tracker are injected, and this provider supplies
   * only the data.
   */
  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  private final Provider<HotelAnalytics> analyticsProvider;

  private final Provider<StringProvider> stringProvider;

  public SharingBottomSheetPresenter_Factory(Provider<Application> applicationProvider,
      Provider<HotelScreenRouter> routerProvider, Provider<SharingIntents> intentsProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<HotelAnalytics> analyticsProvider, Provider<StringProvider> stringProvider) {
    this.applicationProvider = applicationProvider;
    this.routerProvider = routerProvider;
    this.intentsProvider = intentsProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.analyticsProvider = analyticsProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * The six providers are resolved left to right in argument order, and a new presenter is
   * returned each time because nothing is kept between calls.
   */
  @Override
  public SharingBottomSheetPresenter get() {
    return newInstance(applicationProvider.get(), routerProvider.get(), intentsProvider.get(), analyticsDataProvider.get(), analyticsProvider.get(), stringProvider.get());
  }

  public static SharingBottomSheetPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<HotelScreenRouter> routerProvider,
      Provider<SharingIntents> intentsProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<HotelAnalytics> analyticsProvider, Provider<StringProvider> stringProvider) {
    return new SharingBottomSheetPresenter_Factory(applicationProvider, routerProvider, intentsProvider, analyticsDataProvider, analyticsProvider, stringProvider);
  }

  /**
   * The parameter order must stay aligned with the presenter constructor, since get() and any
   * direct caller pass arguments only by position.
   */
  public static SharingBottomSheetPresenter newInstance(Application application,
      HotelScreenRouter router, SharingIntents intents, HotelAnalyticsData analyticsData,
      HotelAnalytics analytics, StringProvider stringProvider) {
    return new SharingBottomSheetPresenter(application, router, intents, analyticsData, analytics, stringProvider);
  }
}
