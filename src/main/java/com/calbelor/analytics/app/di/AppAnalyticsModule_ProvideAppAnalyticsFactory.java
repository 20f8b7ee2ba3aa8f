/*
 * Supplies AppAnalytics by forwarding six resolved dependencies to provideAppAnalytics on one
 * stored AppAnalyticsModule instance. get() resolves each provider once per call and passes the
 * values to the static provideAppAnalytics(), which rejects a null result. Nothing is cached here,
 * so each get() asks the module again.
 */
package com.calbelor.analytics.app.di;

import android.app.Application;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppAnalyticsModule_ProvideAppAnalyticsFactory implements Factory<AppAnalytics> {
  /**
   * Stored directly rather than behind a Provider, so every get() goes through this one module
   * object and any state it keeps.
   */
  private final AppAnalyticsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<AppAnalyticsData> analyticsDataProvider;

  private final Provider<AnalyticsPreferences> preferencesProvider;

  private final Provider<AmplitudeTracker> amplitudeProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public AppAnalyticsModule_ProvideAppAnalyticsFactory(AppAnalyticsModule module,
      Provider<Application> applicationProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<AppAnalyticsData> analyticsDataProvider,
      Provider<AnalyticsPreferences> preferencesProvider,
      Provider<AmplitudeTracker> amplitudeProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.preferencesProvider = preferencesProvider;
    this.amplitudeProvider = amplitudeProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  @Override
  public AppAnalytics get() {
    // Arguments are evaluated left to right, so applicationProvider is asked first and
    // statisticsTrackerProvider last. If an earlier provider throws, the module is never called.
    return provideAppAnalytics(module, applicationProvider.get(), buildInfoProvider.get(), analyticsDataProvider.get(), preferencesProvider.get(), amplitudeProvider.get(), statisticsTrackerProvider.get());
  }

  public static AppAnalyticsModule_ProvideAppAnalyticsFactory create(AppAnalyticsModule module,
      Provider<Application> applicationProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<AppAnalyticsData> analyticsDataProvider,
      Provider<AnalyticsPreferences> preferencesProvider,
      Provider<AmplitudeTracker> amplitudeProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new AppAnalyticsModule_ProvideAppAnalyticsFactory(module, applicationProvider, buildInfoProvider, analyticsDataProvider, preferencesProvider, amplitudeProvider, statisticsTrackerProvider);
  }

  /**
   * Also usable without providers: pass a module and already built dependencies, in the same order
   * the module method takes them.
   */
  public static AppAnalytics provideAppAnalytics(AppAnalyticsModule instance,
      Application application, BuildInfo buildInfo, AppAnalyticsData appAnalyticsData,
      AnalyticsPreferences analyticsPreferences, AmplitudeTracker amplitudeTracker,
      StatisticsTracker statisticsTracker) {
    // A null from the module becomes a NullPointerException carrying this message, instead of a
    // null AppAnalytics reaching the caller.
    return Preconditions.checkNotNull(instance.provideAppAnalytics(application, buildInfo, appAnalyticsData, analyticsPreferences, amplitudeTracker, statisticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
