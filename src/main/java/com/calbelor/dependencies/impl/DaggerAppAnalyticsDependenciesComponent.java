/*
 * Exposes the dependencies an analytics feature needs by forwarding each accessor to one of four
 * upstream APIs: ApplicationApi, NetworkKeysApi, BaseAnalyticsApi and CoreProfileApi. The nested
 * Factory is the only way in, because the constructor is private, and it rejects any null API
 * before building the component. Once built, the component holds those four references and nothing
 * else. Every accessor call goes back to its upstream API and null-checks the result, and a null
 * from upstream throws NullPointerException with the shared message.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.api.di.NetworkKeysApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.core.dynamiclinks.DynamicLinks;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Preconditions;

import ru.cyvatix.abtests.AbTestRepository;

public final class DaggerAppAnalyticsDependenciesComponent implements AppAnalyticsDependenciesComponent {
  private final ApplicationApi applicationApi;

  private final NetworkKeysApi networkKeysApi;

  private final BaseAnalyticsApi baseAnalyticsApi;

  private final CoreProfileApi coreProfileApi;

  /**
   * Parameter order here differs from field order, with network keys last. Factory.create passes
   * arguments in this constructor's order, so a change to either signature must keep the two
   * aligned.
   */
  private DaggerAppAnalyticsDependenciesComponent(ApplicationApi applicationApiParam,
      BaseAnalyticsApi baseAnalyticsApiParam, CoreProfileApi coreProfileApiParam,
      NetworkKeysApi networkKeysApiParam) {
    this.applicationApi = applicationApiParam;
    this.networkKeysApi = networkKeysApiParam;
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.coreProfileApi = coreProfileApiParam;

  }

  /**
   * Each call returns a new stateless Factory, and the component is obtained by calling create on
   * it with all four APIs.
   */
  public static AppAnalyticsDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public String appVersion() {
    // No value is cached, so each call asks ApplicationApi again and a different upstream return
    // is seen on the next call.
    return Preconditions.checkNotNull(applicationApi.appVersion(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String token() {
    // token() is the only reader of networkKeysApi, and the key string is passed through as
    // returned, with only a null check.
    return Preconditions.checkNotNull(networkKeysApi.token(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AbTestRepository abTestsRepository() {
    // The component's name abTestsRepository maps onto baseAnalyticsApi.abTestRepository, so
    // renaming either side has to keep this mapping.
    return Preconditions.checkNotNull(baseAnalyticsApi.abTestRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsPreferences analyticsPreferences() {
    return Preconditions.checkNotNull(baseAnalyticsApi.analyticsPreferences(), "Cannot return null from a non-@Nullable component method");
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
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FirebaseTracker firebaseTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.firebaseTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatisticsTracker statisticsTracker() {
    return Preconditions.checkNotNull(baseAnalyticsApi.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeatureFlagsRepository featureFlagsRepository() {
    return Preconditions.checkNotNull(applicationApi.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    // This is the only accessor that reads from CoreProfileApi, so it is the sole reason the
    // factory requires that API.
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DynamicLinks dynamicLinks() {
    return Preconditions.checkNotNull(applicationApi.dynamicLinks(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements AppAnalyticsDependenciesComponent.Factory {
    @Override
    public AppAnalyticsDependenciesComponent create(ApplicationApi applicationApi,
        BaseAnalyticsApi baseAnalyticsApi, CoreProfileApi coreProfileApi,
        NetworkKeysApi networkKeysApi) {
      // Nulls are rejected here, before construction, so the accessors can dereference the stored
      // APIs without their own field checks. A null argument throws NullPointerException.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(baseAnalyticsApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(networkKeysApi);
      return new DaggerAppAnalyticsDependenciesComponent(applicationApi, baseAnalyticsApi, coreProfileApi, networkKeysApi);
    }
  }
}
