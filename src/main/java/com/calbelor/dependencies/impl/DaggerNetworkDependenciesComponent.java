/*
 * Supplies the network module's dependencies. Most accessors forward to an upstream API after a
 * null check, but analyticsIdsProvider, authJwtProvider and errorHandler instead pass null-checked
 * upstream values into the provide methods of AdditionalNetworkDependenciesModule, which builds
 * those objects. The builder collects seven required APIs and one optional module, and build()
 * creates a default module when none was supplied. Nothing is cached, so each call to any accessor
 * reaches upstream again, and each call to the three built accessors goes through the module
 * again.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;
import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.api.di.NetworkDependencies;
import com.calbelor.api.di.NetworkKeysApi;
import com.calbelor.api.di.provider.AnalyticsIdsProvider;
import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.api.error.NetworkErrorHandler;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Preconditions;

public final class DaggerNetworkDependenciesComponent implements NetworkDependenciesComponent {
  private final AppAnalyticsApi appAnalyticsApi;

  private final ApplicationApi applicationApi;

  private final BaseAnalyticsApi baseAnalyticsApi;

  private final CoreDeveloperApi coreDeveloperApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreUtilsApi coreUtilsApi;

  private final NetworkKeysApi networkKeysApi;

  /**
   * Either the module passed to the builder or the default instance created in build(); it backs
   * the three accessors that are built instead of forwarded.
   */
  private final AdditionalNetworkDependenciesModule additionalNetworkDependenciesModule;

  private DaggerNetworkDependenciesComponent(AppAnalyticsApi appAnalyticsApiParam, ApplicationApi applicationApiParam, BaseAnalyticsApi baseAnalyticsApiParam, CoreDeveloperApi coreDeveloperApiParam, CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam, NetworkKeysApi networkKeysApiParam, AdditionalNetworkDependenciesModule additionalNetworkDependenciesModuleParam) {
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.baseAnalyticsApi = baseAnalyticsApiParam;
    this.coreDeveloperApi = coreDeveloperApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.networkKeysApi = networkKeysApiParam;
    this.additionalNetworkDependenciesModule = additionalNetworkDependenciesModuleParam;
  }

  public static NetworkDependenciesComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both trackers come from baseAnalyticsApi and are null-checked before the module sees them. The
   * provide method is called on every call, and no result is kept here.
   */
  @Override
  public AnalyticsIdsProvider analyticsIdsProvider() {
    return AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory.provideAnalyticsIdsProvider(additionalNetworkDependenciesModule, Preconditions.checkNotNull(baseAnalyticsApi.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(baseAnalyticsApi.firebaseTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthJwtProvider authJwtProvider() {
    // The JWT provider is derived from the profile preferences of coreProfileApi, which is why
    // that API is required by the builder.
    return AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory.provideAuthJwtProvider(additionalNetworkDependenciesModule, Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeveloperPreferences developerPreferences() {
    return Preconditions.checkNotNull(coreDeveloperApi.developerPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The error handler is built from appAnalyticsApi's appAnalytics. This is the only use of
   * appAnalyticsApi in this component.
   */
  @Override
  public NetworkErrorHandler errorHandler() {
    return AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory.provideNetworkErrorHandler(additionalNetworkDependenciesModule, Preconditions.checkNotNull(appAnalyticsApi.appAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * host and token are both Strings from networkKeysApi; only the method names tell them apart, so
   * they must not be swapped.
   */
  @Override
  public String host() {
    return Preconditions.checkNotNull(networkKeysApi.host(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String token() {
    return Preconditions.checkNotNull(networkKeysApi.token(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Setters may be called in any order before build(); each rejects null immediately with a
   * NullPointerException, and a repeated call overwrites the earlier value.
   */
  private static final class Builder implements NetworkDependenciesComponent.Builder {
    private AppAnalyticsApi appAnalyticsApi;

    private ApplicationApi applicationApi;

    private BaseAnalyticsApi baseAnalyticsApi;

    private CoreDeveloperApi coreDeveloperApi;

    private CoreProfileApi coreProfileApi;

    private CoreUtilsApi coreUtilsApi;

    private NetworkKeysApi networkKeysApi;

    private AdditionalNetworkDependenciesModule additionalNetworkDependenciesModule;

    @Override
    public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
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
    public Builder coreDeveloperApi(CoreDeveloperApi coreDeveloperApi) {
      this.coreDeveloperApi = Preconditions.checkNotNull(coreDeveloperApi);
      return this;
    }

    @Override
    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    @Override
    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    @Override
    public Builder networkKeysApi(NetworkKeysApi networkKeysApi) {
      this.networkKeysApi = Preconditions.checkNotNull(networkKeysApi);
      return this;
    }

    /**
     * This is the only optional input: if it is never called, build() supplies a default module.
     */
    @Override
    public Builder additionalNetworkDependenciesModule(AdditionalNetworkDependenciesModule additionalNetworkDependenciesModule) {
      this.additionalNetworkDependenciesModule = Preconditions.checkNotNull(additionalNetworkDependenciesModule);
      return this;
    }

    @Override
    public NetworkDependenciesComponent build() {
      // Creating the module here makes it optional, unlike the seven APIs checked below.
      if (additionalNetworkDependenciesModule == null) {
        this.additionalNetworkDependenciesModule = new AdditionalNetworkDependenciesModule();
      }
      // The seven APIs are required and checked in this order; the first unset one throws an
      // IllegalStateException naming its type.
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreDeveloperApi, CoreDeveloperApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(networkKeysApi, NetworkKeysApi.class);
      // The arguments follow the constructor's parameter order, with the module last.
      return new DaggerNetworkDependenciesComponent(appAnalyticsApi, applicationApi, baseAnalyticsApi, coreDeveloperApi, coreProfileApi, coreUtilsApi, networkKeysApi, additionalNetworkDependenciesModule);
    }
  }
}
