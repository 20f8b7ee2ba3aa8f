/*
 * Builds a BrowserHelpPresenter for Dagger's object graph from six dependencies: a router,
 * analytics, build info, strings, a feedback email composer and analytics data. The constructor
 * and create only store the Providers. get() resolves each Provider in the constructor's parameter
 * order and hands the results to newInstance, which calls the presenter constructor. newInstance
 * can also be called directly with ready objects, which skips the Providers.
 */
package com.calbelor.ui.screen.hotel.browser.help;

import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.browser.BrowserRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserHelpPresenter_Factory implements Factory<BrowserHelpPresenter> {
  private final Provider<BrowserRouter> routerProvider;

  private final Provider<HotelAnalytics> analyticsProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<FeedbackEmailComposer> emailComposerProvider;

  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  public BrowserHelpPresenter_Factory(Provider<BrowserRouter> routerProvider,
      Provider<HotelAnalytics> analyticsProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<StringProvider> stringProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider) {
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.stringProvider = stringProvider;
    this.emailComposerProvider = emailComposerProvider;
    this.analyticsDataProvider = analyticsDataProvider;
  }

  @Override
  public BrowserHelpPresenter get() {
    // Each call resolves all six Providers again and builds a new presenter with new, so two get()
    // calls never return the same presenter. Whether the dependencies themselves are shared
    // depends on how each Provider is bound.
    return newInstance(routerProvider.get(), analyticsProvider.get(), buildInfoProvider.get(), stringProvider.get(), emailComposerProvider.get(), analyticsDataProvider.get());
  }

  public static BrowserHelpPresenter_Factory create(Provider<BrowserRouter> routerProvider,
      Provider<HotelAnalytics> analyticsProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<StringProvider> stringProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider) {
    return new BrowserHelpPresenter_Factory(routerProvider, analyticsProvider, buildInfoProvider, stringProvider, emailComposerProvider, analyticsDataProvider);
  }

  public static BrowserHelpPresenter newInstance(BrowserRouter router, HotelAnalytics analytics,
      BuildInfo buildInfo, StringProvider stringProvider, FeedbackEmailComposer emailComposer,
      HotelAnalyticsData analyticsData) {
    // Arguments go to the constructor in the same order as its parameters. Adding or reordering a
    // constructor parameter means changing this call, get(), create and the fields together.
    return new BrowserHelpPresenter(router, analytics, buildInfo, stringProvider, emailComposer, analyticsData);
  }
}
