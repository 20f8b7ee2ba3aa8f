/*
 * Gives the root search form feature its dependencies by forwarding each accessor to one of four
 * upstream APIs: base analytics, app analytics, application and the SDK API. The static factory()
 * returns a Factory whose create checks all four arguments for null before the private constructor
 * stores them. Nothing else constructs the class. Every accessor asks its upstream again on each
 * call without caching, and turns a null result into a NullPointerException. The feature therefore
 * either receives a non-null object or fails at the moment of lookup.
 */
package com.calbelor.dependencies.impl;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.performance.PerformanceTracker;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.app.ApplicationApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Preconditions;

import ru.cyvatix.abtests.AbTestRepository;

public final class DaggerRootSearchFormFeatureDependenciesComponent implements RootSearchFormFeatureDependenciesComponent {
  /**
   * Used only by abTestRepository().
   */
  private final BaseAnalyticsApi baseAnalyticsApi;

  /**
   * Backs appAnalytics() and appAnalyticsInteractor().
   */
  private final AppAnalyticsApi appAnalyticsApi;

  /**
   * Backs appRouter(), buildInfo() and performanceTracker().
   */
  private final ApplicationApi applicationApi;

  /**
   * Backs searchPreferences() and searchRepository().
   */
  private final CalbelorSdkApi calbelorSdkApi;

  private DaggerRootSearchFormFeatureDependenciesComponent(AppAnalyticsApi appAnalyticsApiParam,
      ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  /**
   * A new Factory is made on each call; it holds no state, so instances are interchangeable.
   */
  public static RootSearchFormFeatureDependenciesComponent.Factory factory() {
    return new DaggerRootSearchFormFeatureDependenciesComponent.Factory();
  }

  @Override
  public AbTestRepository abTestRepository() {
    // A null from the upstream fails here with the given message rather than later inside the
    // feature.
    return Preconditions.checkNotNull(baseAnalyticsApi.abTestRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalytics appAnalytics() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalyticsInteractor appAnalyticsInteractor() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PerformanceTracker performanceTracker() {
    return Preconditions.checkNotNull(applicationApi.performanceTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchPreferences searchPreferences() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements RootSearchFormFeatureDependenciesComponent.Factory {
    @Override
    public RootSearchFormFeatureDependenciesComponent create(AppAnalyticsApi appAnalyticsApiParam,
        ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam,
        CalbelorSdkApi calbelorSdk) {
      // A null argument throws NullPointerException before anything is constructed, so the
      // accessors can dereference the fields without checks of their own.
      Preconditions.checkNotNull(appAnalyticsApiParam);
      Preconditions.checkNotNull(applicationApiParam);
      Preconditions.checkNotNull(baseAnalyticsApiParam);
      Preconditions.checkNotNull(calbelorSdk);
      // The constructor takes the four APIs in the same order as create, so they pass straight
      // through.
      return new DaggerRootSearchFormFeatureDependenciesComponent(appAnalyticsApiParam, applicationApiParam, baseAnalyticsApiParam, calbelorSdk);
    }
  }
}
