/*
 * Exposes auth-feature dependencies through accessors that forward to ApplicationApi, NetworkApi,
 * CoreUtilsApi and BaseAnalyticsApi, plus one AuthProcessor bound directly by the caller.
 * Construction goes only through the nested Builder. Each setter rejects null at once and returns
 * the builder for chaining, and build() checks that all five values were set before creating the
 * component. Every accessor except authProcessor calls its upstream API on each use and throws
 * NullPointerException if that API returns null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DaggerAuthFeatureDependenciesComponent implements AuthFeatureDependenciesComponent {
  private final ApplicationApi applicationApi;

  /**
   * Held as an instance rather than as an upstream API, and the builder's null checks are its only
   * guard.
   */
  private final AuthProcessor bindAuthProcessor;

  private final NetworkApi networkApi;

  private final CoreUtilsApi coreUtilsApi;

  private final BaseAnalyticsApi baseAnalyticsApi;

  /**
   * Argument order differs from field order, and build() passes values in this order, so both must
   * change together.
   */
  private DaggerAuthFeatureDependenciesComponent(ApplicationApi applicationApiParam,
      BaseAnalyticsApi baseAnalyticsApiParam, NetworkApi networkApiParam,
      CoreUtilsApi coreUtilsApiParam, AuthProcessor bindAuthProcessorParam) {
    this.applicationApi = applicationApiParam;
    this.bindAuthProcessor = bindAuthProcessorParam;
    this.networkApi = networkApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.baseAnalyticsApi = baseAnalyticsApiParam;

  }

  /**
   * Each call returns a fresh Builder with no values set.
   */
  public static AuthFeatureDependenciesComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthProcessor authProcessor() {
    // Returned without a null check because bindAuthProcessor and build() both refuse a missing or
    // null processor.
    return bindAuthProcessor;
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OkHttpClient okHttpClient() {
    // Maps to networkApi.defaultOkHttpClient, so this component always hands out the default
    // client rather than choosing one.
    return Preconditions.checkNotNull(networkApi.defaultOkHttpClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // rxSchedulers, stringProvider and colorProvider all read from coreUtilsApi on each call.
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ColorProvider colorProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.colorProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FirebaseTracker firebaseTracker() {
    // The Firebase and statistics trackers both come from baseAnalyticsApi, and these two
    // accessors are the only use of that API in this component.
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

  private static final class Builder implements AuthFeatureDependenciesComponent.Builder {
    /**
     * Builder fields start null, and a setter called twice keeps only the last value.
     */
    private ApplicationApi applicationApi;

    private AuthProcessor bindAuthProcessor;

    private NetworkApi networkApi;

    private CoreUtilsApi coreUtilsApi;

    private BaseAnalyticsApi baseAnalyticsApi;

    @Override
    public Builder bindAuthProcessor(AuthProcessor authProcessor) {
      // A null argument throws NullPointerException here, at the setter call, rather than later in
      // build().
      this.bindAuthProcessor = Preconditions.checkNotNull(authProcessor);
      return this;
    }

    @Override
    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    @Override
    public Builder baseAnalyticsApi(BaseAnalyticsApi baseAnalyticsApi) {
      this.baseAnalyticsApi = Preconditions.checkNotNull(baseAnalyticsApi);
      return this;
    }

    @Override
    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    @Override
    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    @Override
    public AuthFeatureDependenciesComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class of the first unset
      // value, checked in this order. The builder is not cleared, so calling build() again yields
      // another component sharing the same five references.
      Preconditions.checkBuilderRequirement(bindAuthProcessor, AuthProcessor.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      return new DaggerAuthFeatureDependenciesComponent(applicationApi, baseAnalyticsApi, networkApi, coreUtilsApi, bindAuthProcessor);
    }
  }
}
