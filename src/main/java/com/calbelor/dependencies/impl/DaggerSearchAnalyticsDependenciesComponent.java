/*
 * Provides the search analytics code with Android resources, preferences, trackers, remote config,
 * feature flags and the search repository by forwarding each accessor to one of four upstream
 * APIs. A component is built only through factory().create, which null-checks the four APIs and
 * then passes them to the private constructor. The fields never change after that. Each accessor
 * calls its upstream afresh every time, keeps no cache, and converts a null result into a
 * NullPointerException carrying the message shown.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;
import android.content.res.Resources;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.app.ApplicationApi;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Preconditions;

public final class DaggerSearchAnalyticsDependenciesComponent implements SearchAnalyticsDependenciesComponent {
  /**
   * Backs amplitudeTracker(), analyticsPreferences(), firebaseTracker() and statisticsTracker().
   */
  private final BaseAnalyticsApi baseAnalyticsApi;

  /**
   * Backs appAnalytics() and appAnalyticsData().
   */
  private final AppAnalyticsApi appAnalyticsApi;

  /**
   * Backs application(), appPreferences(), remoteConfigRepository(), resources() and
   * featureFlagsRepository(), which makes it the source for five of the twelve accessors.
   */
  private final ApplicationApi applicationApi;

  /**
   * Used only by searchRepository().
   */
  private final CalbelorSdkApi calbelorSdkApi;

  private DaggerSearchAnalyticsDependenciesComponent(AppAnalyticsApi appAnalyticsApiParam,
      ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static SearchAnalyticsDependenciesComponent.Factory factory() {
    return new DaggerSearchAnalyticsDependenciesComponent.Factory();
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    // Looked up on every call, so whether repeated calls return one tracker depends entirely on
    // BaseAnalyticsApi.
    return Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsPreferences analyticsPreferences() {
    return Preconditions.checkNotNull(baseAnalyticsApi.analyticsPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalytics appAnalytics() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalyticsData appAnalyticsData() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences appPreferences() {
    return Preconditions.checkNotNull(applicationApi.appPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FirebaseTracker firebaseTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.firebaseTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HlRemoteConfigRepository remoteConfigRepository() {
    // Passes through whatever ApplicationApi returns. The only thing added is the null check,
    // which throws instead of returning null.
    return Preconditions.checkNotNull(applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Resources resources() {
    // Fetched from ApplicationApi on its own rather than through the Application returned by
    // application().
    return Preconditions.checkNotNull(applicationApi.resources(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatisticsTracker statisticsTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeatureFlagsRepository featureFlagsRepository() {
    // Follows the same forwarding pattern as the other accessors; its position after
    // statisticsTracker() has no effect on behaviour.
    return Preconditions.checkNotNull(applicationApi.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements SearchAnalyticsDependenciesComponent.Factory {
    @Override
    public SearchAnalyticsDependenciesComponent create(AppAnalyticsApi appAnalyticsApiParam,
        ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam,
        CalbelorSdkApi calbelorSdk) {
      // Any null argument throws NullPointerException here, so no component exists with a missing
      // upstream.
      Preconditions.checkNotNull(appAnalyticsApiParam);
      Preconditions.checkNotNull(applicationApiParam);
      Preconditions.checkNotNull(baseAnalyticsApiParam);
      Preconditions.checkNotNull(calbelorSdk);
      // The arguments go to the constructor in the same order create received them.
      return new DaggerSearchAnalyticsDependenciesComponent(appAnalyticsApiParam, applicationApiParam, baseAnalyticsApiParam, calbelorSdk);
    }
  }
}
