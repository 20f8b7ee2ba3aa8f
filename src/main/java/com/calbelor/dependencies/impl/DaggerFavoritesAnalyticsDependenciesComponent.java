/*
 * Exposes four analytics-related dependencies through FavoritesAnalyticsDependenciesComponent by
 * forwarding each accessor to one of three upstream APIs stored at construction. Factory.create
 * null-checks the three APIs before building the component. Each accessor then re-queries its API
 * on every call and throws a NullPointerException if that API returns null.
 */
package com.calbelor.dependencies.impl;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.app.ApplicationApi;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Preconditions;

public final class DaggerFavoritesAnalyticsDependenciesComponent implements FavoritesAnalyticsDependenciesComponent {
  private final BaseAnalyticsApi baseAnalyticsApi;

  private final AppAnalyticsApi appAnalyticsApi;

  private final ApplicationApi applicationApi;

  /**
   * Parameter order, with applicationApi first, differs from field order; Factory.create passes
   * its arguments in this parameter order.
   */
  private DaggerFavoritesAnalyticsDependenciesComponent(ApplicationApi applicationApi,
      BaseAnalyticsApi baseAnalyticsApi, AppAnalyticsApi appAnalyticsApi) {
    this.baseAnalyticsApi = baseAnalyticsApi;
    this.appAnalyticsApi = appAnalyticsApi;
    this.applicationApi = applicationApi;

  }

  public static FavoritesAnalyticsDependenciesComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The component method is named amplitude but delegates to amplitudeTracker(); baseAnalyticsApi
   * also backs statisticsTracker().
   */
  @Override
  public AmplitudeTracker amplitude() {
    return Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppAnalyticsData appAnalyticsData() {
    return Preconditions.checkNotNull(appAnalyticsApi.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatisticsTracker statisticsTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeatureFlagsRepository featureFlagsRepository() {
    return Preconditions.checkNotNull(applicationApi.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements FavoritesAnalyticsDependenciesComponent.Factory {
    @Override
    public FavoritesAnalyticsDependenciesComponent create(ApplicationApi applicationApi,
        BaseAnalyticsApi baseAnalyticsApi, AppAnalyticsApi appAnalyticsApi) {
      // The checks run before construction, so a missing API fails here and not on the first
      // accessor that uses it.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(baseAnalyticsApi);
      Preconditions.checkNotNull(appAnalyticsApi);
      return new DaggerFavoritesAnalyticsDependenciesComponent(applicationApi, baseAnalyticsApi, appAnalyticsApi);
    }
  }
}
