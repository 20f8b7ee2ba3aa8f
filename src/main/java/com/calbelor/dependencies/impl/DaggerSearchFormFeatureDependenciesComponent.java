/*
 * Gathers what the search-form feature needs from nine upstream API objects plus one
 * SearchFormFeatureModule, and serves sixteen accessors from them. Setup is step by step rather
 * than one factory call. builder() returns a mutable Builder whose setters reject null at once,
 * and build() requires all ten values to be set before it calls the private constructor. Fifteen
 * accessors pass the call straight to an upstream API and null-check the result on every call.
 * initialSearchParams instead passes the stored module to
 * SearchFormFeatureModule_ProvideInitialSearchParamsFactory.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.location.CoreLocationApi;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.dependencies.navigator.FeatureNavigatorApi;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.searchform.nested.SearchFormFeatureDependencies;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import cyvatix.common.navigation.AppRouter;
import dagger.internal.Preconditions;

public final class DaggerSearchFormFeatureDependenciesComponent implements SearchFormFeatureDependenciesComponent {
  /**
   * Final references copied from the Builder at build time; changing the Builder afterwards does
   * not affect a component that has already been built.
   */
  private final AppAnalyticsApi appAnalyticsApi;

  private final ApplicationApi applicationApi;

  private final CoreDatabaseApi coreDatabaseApi;

  private final CoreLocationApi coreLocationApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreUtilsApi coreUtilsApi;

  private final FeatureNavigatorApi featureNavigatorApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final NetworkApi networkApi;

  /**
   * The only field that is not an upstream API; only initialSearchParams reads it.
   */
  private final SearchFormFeatureModule searchFormFeatureModule;

  /**
   * Private, so it is reached only through Builder.build, which has already confirmed each of the
   * ten values was set.
   */
  private DaggerSearchFormFeatureDependenciesComponent(AppAnalyticsApi appAnalyticsApiParam, ApplicationApi applicationApiParam, CoreDatabaseApi coreDatabaseApiParam, CoreLocationApi coreLocationApiParam, CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam, FeatureNavigatorApi featureNavigatorApiParam, CalbelorSdkApi calbelorSdkApiParam, NetworkApi networkApiParam, SearchFormFeatureModule searchFormFeatureModuleParam) {
    this.appAnalyticsApi = appAnalyticsApiParam;
    this.applicationApi = applicationApiParam;
    this.coreDatabaseApi = coreDatabaseApiParam;
    this.coreLocationApi = coreLocationApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.featureNavigatorApi = featureNavigatorApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.networkApi = networkApiParam;
    this.searchFormFeatureModule = searchFormFeatureModuleParam;
  }

  /**
   * Each call returns a new, empty Builder, so callers never share partly filled state unless they
   * pass a builder around themselves.
   */
  public static SearchFormFeatureDependenciesComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public AppAnalytics appAnalytics() {
    // appAnalyticsApi backs two accessors here: this one and appAnalyticsInteractor.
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
  public CalbelorApi calbelorApi() {
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DestinationHistoryStorage destinationHistoryStorage() {
    // This is the only use of coreDatabaseApi; the storage is fetched from it again on every call.
    return Preconditions.checkNotNull(coreDatabaseApi.destinationHistoryStorage(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchFormFeatureExternalNavigator externalNavigator() {
    // Maps the generic externalNavigator accessor to the navigator API's search-form-specific
    // method.
    return Preconditions.checkNotNull(featureNavigatorApi.searchFormFeatureNavigator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchParams initialSearchParams() {
    // The only accessor with no checkNotNull around it; the value comes from the static provide
    // method given the module passed to the builder, so any null handling happens inside that
    // method, not here.
    return SearchFormFeatureModule_ProvideInitialSearchParamsFactory.provideInitialSearchParams(searchFormFeatureModule);
  }

  @Override
  public LastKnownLocationProvider lastKnownLocationProvider() {
    // coreLocationApi backs two accessors: this one and nearestLocationsProvider.
    return Preconditions.checkNotNull(coreLocationApi.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MrButler mrButler() {
    return Preconditions.checkNotNull(applicationApi.mrButler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NearestLocationsProvider nearestLocationsProvider() {
    return Preconditions.checkNotNull(coreLocationApi.nearestLocationsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePrefrences() {
    // The accessor keeps the interface's name profilePrefrences and forwards to the upstream
    // profilePreferences method.
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchPreferences searchPreferences() {
    // calbelorSdkApi supplies both this value and searchRepository.
    return Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each field starts as null and stays null until its setter runs, and build() relies on that
   * null to detect a missing value.
   */
  private static final class Builder implements SearchFormFeatureDependenciesComponent.Builder {
    private AppAnalyticsApi appAnalyticsApi;

    private ApplicationApi applicationApi;

    private CoreDatabaseApi coreDatabaseApi;

    private CoreLocationApi coreLocationApi;

    private CoreProfileApi coreProfileApi;

    private CoreUtilsApi coreUtilsApi;

    private FeatureNavigatorApi featureNavigatorApi;

    private CalbelorSdkApi calbelorSdkApi;

    private NetworkApi networkApi;

    private SearchFormFeatureModule searchFormFeatureModule;

    @Override
    public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
      // Rejects null at once with a NullPointerException, so a field can be null only if its
      // setter was never called; calling a setter twice keeps the second value.
      this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
      return this;
    }

    @Override
    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    @Override
    public Builder coreDatabaseApi(CoreDatabaseApi coreDatabaseApi) {
      this.coreDatabaseApi = Preconditions.checkNotNull(coreDatabaseApi);
      return this;
    }

    @Override
    public Builder coreLocationApi(CoreLocationApi coreLocationApi) {
      this.coreLocationApi = Preconditions.checkNotNull(coreLocationApi);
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
    public Builder featureNavigatorApi(FeatureNavigatorApi featureNavigatorApi) {
      this.featureNavigatorApi = Preconditions.checkNotNull(featureNavigatorApi);
      return this;
    }

    @Override
    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    @Override
    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    @Override
    public Builder searchFormFeatureModule(SearchFormFeatureModule searchFormFeatureModule) {
      // The module is required like the APIs; leaving it out makes build() fail instead of
      // initialSearchParams failing later.
      this.searchFormFeatureModule = Preconditions.checkNotNull(searchFormFeatureModule);
      return this;
    }

    @Override
    public SearchFormFeatureDependenciesComponent build() {
      // Each unset field makes build() throw an IllegalStateException that names the missing
      // class. The module is checked first, so when several values are missing the error names
      // SearchFormFeatureModule before any API.
      Preconditions.checkBuilderRequirement(searchFormFeatureModule, SearchFormFeatureModule.class);
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreDatabaseApi, CoreDatabaseApi.class);
      Preconditions.checkBuilderRequirement(coreLocationApi, CoreLocationApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(featureNavigatorApi, FeatureNavigatorApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      // The component receives the builder's current references, and later setter calls on the
      // same builder affect only a second build() call, not this component.
      return new DaggerSearchFormFeatureDependenciesComponent(appAnalyticsApi, applicationApi, coreDatabaseApi, coreLocationApi, coreProfileApi, coreUtilsApi, featureNavigatorApi, calbelorSdkApi, networkApi, searchFormFeatureModule);
    }
  }
}
