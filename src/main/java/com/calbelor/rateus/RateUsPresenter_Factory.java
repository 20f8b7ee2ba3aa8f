/*
 * Builds RateUsPresenter objects from seven providers covering analytics, routing, config, email
 * composing, condition tracking, schedulers and strings. The constructor and create only store the
 * providers. get() pulls one value from each provider in a fixed order and forwards them to
 * newInstance, which calls the presenter constructor. Every get() builds a new presenter;
 * DaggerRateUsFeatureComponent wraps this factory in DoubleCheck to keep a single one.
 */
package com.calbelor.rateus;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.rateus.config.RateUsConfig;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.rateus.analytics.RateUsAnalytics;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Usable anywhere a javax.inject Provider of RateUsPresenter is expected, since a Dagger Factory
 * is a Provider.
 */
public final class RateUsPresenter_Factory implements Factory<RateUsPresenter> {
  /**
   * Held unchanged for the factory's lifetime and read only inside get().
   */
  private final Provider<RateUsAnalytics> analyticsProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<RateUsConfig> configProvider;

  private final Provider<FeedbackEmailComposer> emailComposerProvider;

  private final Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<StringProvider> stringProvider;

  public RateUsPresenter_Factory(Provider<RateUsAnalytics> analyticsProvider,
      Provider<AppRouter> appRouterProvider, Provider<RateUsConfig> configProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<StringProvider> stringProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appRouterProvider = appRouterProvider;
    this.configProvider = configProvider;
    this.emailComposerProvider = emailComposerProvider;
    this.rateUsConditionsTrackerProvider = rateUsConditionsTrackerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public RateUsPresenter get() {
    // Whether the dependencies are shared or fresh depends on the providers passed in; in
    // DaggerRateUsFeatureComponent the analytics provider is memoized, while the others read from
    // the feature dependencies on each call.
    return newInstance(analyticsProvider.get(), appRouterProvider.get(), configProvider.get(), emailComposerProvider.get(), rateUsConditionsTrackerProvider.get(), rxSchedulersProvider.get(), stringProvider.get());
  }

  /**
   * DaggerRateUsFeatureComponent calls this with its own provider fields, in this same parameter
   * order.
   */
  public static RateUsPresenter_Factory create(Provider<RateUsAnalytics> analyticsProvider,
      Provider<AppRouter> appRouterProvider, Provider<RateUsConfig> configProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<StringProvider> stringProvider) {
    return new RateUsPresenter_Factory(analyticsProvider, appRouterProvider, configProvider, emailComposerProvider, rateUsConditionsTrackerProvider, rxSchedulersProvider, stringProvider);
  }

  public static RateUsPresenter newInstance(RateUsAnalytics analytics, AppRouter appRouter,
      RateUsConfig config, FeedbackEmailComposer emailComposer,
      RateUsConditionsTracker rateUsConditionsTracker, RxSchedulers rxSchedulers,
      StringProvider stringProvider) {
    // The argument order must match the RateUsPresenter constructor; all seven parameter types
    // differ, so a misordering would not compile.
    return new RateUsPresenter(analytics, appRouter, config, emailComposer, rateUsConditionsTracker, rxSchedulers, stringProvider);
  }
}
