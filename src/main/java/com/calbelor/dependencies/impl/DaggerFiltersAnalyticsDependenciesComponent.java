/*
 * Exposes nine analytics, search and filter dependencies through
 * FiltersAnalyticsDependenciesComponent by forwarding each accessor to one of seven upstream APIs.
 * Factory.create null-checks all seven before the private constructor stores them. Nothing is
 * cached afterwards: each accessor call re-queries its API and throws a NullPointerException if
 * that API returns null. baseAnalyticsApi and applicationApi each back two accessors, so swapping
 * either object changes both results.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Preconditions;

public final class DaggerFiltersAnalyticsDependenciesComponent implements FiltersAnalyticsDependenciesComponent {
  private final BaseAnalyticsApi baseAnalyticsApi;

  private final AppAnalyticsApi appAnalyticsApi;

  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final SearchAnalyticsApi searchAnalyticsApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CalbelorSdkApi calbelorSdkApi;

  /**
   * Parameter order (appAnalyticsApi, applicationApi, baseAnalyticsApi, coreUtilsApi,
   * calbelorSdkApi, coreFiltersApi, searchAnalyticsApi) differs from the field order and is what
   * the factory must follow.
   */
  private DaggerFiltersAnalyticsDependenciesComponent(AppAnalyticsApi appAnalyticsApi,
      ApplicationApi applicationApi, BaseAnalyticsApi baseAnalyticsApi,
      CoreUtilsApi coreUtilsApi, CalbelorSdkApi calbelorSdkApi,
      CoreFiltersApi coreFiltersApi, SearchAnalyticsApi searchAnalyticsApi) {
    // Assignments follow the field order rather than the parameter order; each one matches by
    // type, so their order has no effect.
    this.baseAnalyticsApi = baseAnalyticsApi;
    this.appAnalyticsApi = appAnalyticsApi;
    this.applicationApi = applicationApi;
    this.coreUtilsApi = coreUtilsApi;
    this.searchAnalyticsApi = searchAnalyticsApi;
    this.coreFiltersApi = coreFiltersApi;
    this.calbelorSdkApi = calbelorSdkApi;

  }

  /**
   * Returns a fresh, stateless Factory; callers pass the seven APIs to its create method.
   */
  public static FiltersAnalyticsDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalytics appAnalytics() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Application application() {
    // Returns the Android Application supplied by applicationApi; a null from it fails here rather
    // than in the caller.
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeatureFlagsRepository featureFlagsRepository() {
    return Preconditions.checkNotNull(applicationApi.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchAnalyticsData searchAnalyticsData() {
    // Delegates to searchAnaliticsData() under the interface name searchAnalyticsData, so renaming
    // the upstream method means editing this call.
    return Preconditions.checkNotNull(searchAnalyticsApi.searchAnaliticsData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatisticsTracker statisticsTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Keeps no state, so any number of components can be created from one Factory.
   */
  private static final class Factory implements FiltersAnalyticsDependenciesComponent.Factory {
    @Override
    public FiltersAnalyticsDependenciesComponent create(AppAnalyticsApi appAnalyticsApi,
        ApplicationApi applicationApi, BaseAnalyticsApi baseAnalyticsApi,
        CoreUtilsApi coreUtilsApi, CalbelorSdkApi calbelorSdkApi,
        CoreFiltersApi coreFiltersApi, SearchAnalyticsApi searchAnalyticsApi) {
      // Each check throws a NullPointerException before construction, so an incomplete set of APIs
      // never yields a component.
      Preconditions.checkNotNull(appAnalyticsApi);
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(baseAnalyticsApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      Preconditions.checkNotNull(coreFiltersApi);
      Preconditions.checkNotNull(searchAnalyticsApi);
      // The seven types are all distinct, so passing them in the wrong order fails to compile
      // rather than miswiring a field.
      return new DaggerFiltersAnalyticsDependenciesComponent(appAnalyticsApi, applicationApi, baseAnalyticsApi, coreUtilsApi, calbelorSdkApi, coreFiltersApi, searchAnalyticsApi);
    }
  }
}
