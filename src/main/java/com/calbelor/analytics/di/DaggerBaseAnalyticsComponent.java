/*
 * Wires the analytics object graph: the Builder collects a module, an external dependencies object
 * and two ready-made client instances, and build() hands them to the constructor. The constructor
 * stores the two clients and runs initialize, which chains the providers together. Most providers
 * are wrapped in DoubleCheck, so each tracker, the preferences and the A/B test repository are
 * created on first request and then reused for the life of the component. Values taken from the
 * dependencies object (application, build info, token) are read again on every get and are
 * rejected if null.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import cyvatix.common.statistics.api.StatisticsTracker;
import cyvatix.common.statistics.appsflyer.AppsFlyer;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.ixdelia.core.amplitude.AmplitudeClient;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestLocalConfig;
import ru.cyvatix.abtests.AbTestRepository;

public final class DaggerBaseAnalyticsComponent implements BaseAnalyticsComponent {
  /**
   * Kept as a plain field as well as wrapped in bindAmplitudeClientProvider, so amplitudeClient()
   * returns the same instance the Amplitude tracker factory receives.
   */
  private final AmplitudeClient bindAmplitudeClient;

  private final AppsFlyer bindAppsFlyer;

  private Provider<Application> applicationProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<AmplitudeClient> bindAmplitudeClientProvider;

  private Provider<AnalyticsPreferences> provideAnalyticsPreferencesProvider;

  private Provider<AmplitudeTracker> provideAmplitudeTrackerProvider;

  private Provider<String> tokenProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<FirebaseTracker> provideDeprecatedFirebaseTrackerProvider;

  private Provider<StatisticsTracker> provideStatisticsTrackerProvider;

  private Provider<AbTestLocalConfig> provideAbTestLocalConfigProvider;

  private Provider<AbTestRepository> provideAbTestRepositoryProvider;

  private DaggerBaseAnalyticsComponent(BaseAnalyticsModule baseAnalyticsModuleParam,
      BaseAnalyticsDependencies baseAnalyticsDependenciesParam,
      AmplitudeClient bindAmplitudeClientParam, AppsFlyer bindAppsFlyerParam) {
    this.bindAmplitudeClient = bindAmplitudeClientParam;
    this.bindAppsFlyer = bindAppsFlyerParam;
    // initialize must run before any accessor is used, because every accessor except
    // amplitudeClient() and appsFlyer() reads a provider field that is null until initialize
    // assigns it.
    initialize(baseAnalyticsModuleParam, baseAnalyticsDependenciesParam, bindAmplitudeClientParam, bindAppsFlyerParam);

  }

  public static BaseAnalyticsComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BaseAnalyticsModule baseAnalyticsModuleParam,
      final BaseAnalyticsDependencies baseAnalyticsDependenciesParam,
      final AmplitudeClient bindAmplitudeClientParam, final AppsFlyer bindAppsFlyerParam) {
    // Order matters: each provider field must be assigned before any factory that takes it as
    // input. For example, provideStatisticsTrackerProvider and provideAbTestLocalConfigProvider
    // must be set before the repository factory is built. Moving a line below the line that uses
    // it would pass a still-null field into create.
    this.provideStatisticsTrackerProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideStatisticsTrackerFactory.create(baseAnalyticsModuleParam));
    // Unlike most of the providers here, these three from the dependencies object are not wrapped
    // in DoubleCheck, so each get asks the dependencies object again.
    this.applicationProvider = new ApplicationProvider(baseAnalyticsDependenciesParam);
    this.buildInfoProvider = new BuildInfoProvider(baseAnalyticsDependenciesParam);
    // InstanceFactory wraps an object that already exists, so every get returns that same client
    // and no DoubleCheck caching is needed.
    this.bindAmplitudeClientProvider = InstanceFactory.create(bindAmplitudeClientParam);
    this.provideAnalyticsPreferencesProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory.create(baseAnalyticsModuleParam, applicationProvider));
    this.provideAmplitudeTrackerProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideAmplitudeTrackerFactory.create(baseAnalyticsModuleParam, applicationProvider, buildInfoProvider, bindAmplitudeClientProvider, provideAnalyticsPreferencesProvider));
    this.tokenProvider = new TokenProvider(baseAnalyticsDependenciesParam);
    // The token provider feeds both this FirebaseAnalytics provider and the tracker on the next
    // line.
    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory.create(baseAnalyticsModuleParam, applicationProvider, tokenProvider));
    this.provideDeprecatedFirebaseTrackerProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideDeprecatedFirebaseTrackerFactory.create(baseAnalyticsModuleParam, provideFirebaseAnalyticsProvider, tokenProvider));
    this.provideAbTestLocalConfigProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideAbTestLocalConfigFactory.create(baseAnalyticsModuleParam, applicationProvider, buildInfoProvider));
    this.provideAbTestRepositoryProvider = DoubleCheck.provider(BaseAnalyticsModule_ProvideAbTestRepositoryFactory.create(baseAnalyticsModuleParam, provideAbTestLocalConfigProvider, provideStatisticsTrackerProvider));
  }

  @Override
  public StatisticsTracker statisticsTracker() {
    // The first call builds the tracker through the module, and later calls return the cached
    // instance.
    return provideStatisticsTrackerProvider.get();
  }

  @Override
  public AmplitudeClient amplitudeClient() {
    return bindAmplitudeClient;
  }

  @Override
  public AppsFlyer appsFlyer() {
    return bindAppsFlyer;
  }

  @Override
  public AmplitudeTracker amplitudeTracker() {
    return provideAmplitudeTrackerProvider.get();
  }

  @Override
  public FirebaseTracker firebaseTracker() {
    // Exposed as firebaseTracker, but the value comes from the module's deprecated-tracker
    // provider.
    return provideDeprecatedFirebaseTrackerProvider.get();
  }

  @Override
  public AbTestRepository abTestRepository() {
    // The first request also creates and caches the local A/B config and the statistics tracker it
    // depends on. A later statisticsTracker() call then returns that same tracker.
    return provideAbTestRepositoryProvider.get();
  }

  @Override
  public AnalyticsPreferences analyticsPreferences() {
    return provideAnalyticsPreferencesProvider.get();
  }

  /**
   * Each setter replaces any earlier value, so calling one twice keeps the last argument. Each
   * setter returns this so calls can be chained.
   */
  private static final class Builder implements BaseAnalyticsComponent.Builder {
    private BaseAnalyticsDependencies baseAnalyticsDependencies;

    private BaseAnalyticsModule baseAnalyticsModule;

    private AmplitudeClient bindAmplitudeClient;

    private AppsFlyer bindAppsFlyer;

    @Override
    public Builder baseAnalyticsDependencies(
        BaseAnalyticsDependencies baseAnalyticsDependenciesParam) {
      this.baseAnalyticsDependencies = Preconditions.checkNotNull(baseAnalyticsDependenciesParam);
      return this;
    }

    @Override
    public Builder baseAnalyticsModule(
        BaseAnalyticsModule baseAnalyticsModuleParam) {
      this.baseAnalyticsModule = Preconditions.checkNotNull(baseAnalyticsModuleParam);
      return this;
    }

    @Override
    public Builder bindAmplitudeClient(
        AmplitudeClient bindAmplitudeClientParam) {
      this.bindAmplitudeClient = Preconditions.checkNotNull(bindAmplitudeClientParam);
      return this;
    }

    @Override
    public Builder bindAppsFlyer(
        AppsFlyer bindAppsFlyerParam) {
      this.bindAppsFlyer = Preconditions.checkNotNull(bindAppsFlyerParam);
      return this;
    }

    @Override
    public BaseAnalyticsComponent build() {
      // The setters already reject null, so these checks only catch a setter that was never
      // called; build() throws before any component is created.
      Preconditions.checkBuilderRequirement(baseAnalyticsDependencies, BaseAnalyticsDependencies.class);
      Preconditions.checkBuilderRequirement(baseAnalyticsModule, BaseAnalyticsModule.class);
      Preconditions.checkBuilderRequirement(bindAmplitudeClient, AmplitudeClient.class);
      Preconditions.checkBuilderRequirement(bindAppsFlyer, AppsFlyer.class);
      // The arguments follow the private constructor's order, module first and then dependencies,
      // which differs from the order of the setters.
      return new DaggerBaseAnalyticsComponent(baseAnalyticsModule, baseAnalyticsDependencies, bindAmplitudeClient, bindAppsFlyer);
    }
  }

  /**
   * Adapts dependencies.application() to a Provider. A null result throws NullPointerException
   * with the message, instead of passing null on to the module factories.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final BaseAnalyticsDependencies baseAnalyticsDependencies;

    ApplicationProvider(BaseAnalyticsDependencies baseAnalyticsDependencies) {
      this.baseAnalyticsDependencies = baseAnalyticsDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(baseAnalyticsDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BuildInfoProvider implements Provider<BuildInfo> {
    private final BaseAnalyticsDependencies baseAnalyticsDependencies;

    BuildInfoProvider(BaseAnalyticsDependencies baseAnalyticsDependencies) {
      this.baseAnalyticsDependencies = baseAnalyticsDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(baseAnalyticsDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern as ApplicationProvider. Because it is not cached, each get reads
   * whatever token the dependencies object returns at that moment.
   */
  private static class TokenProvider implements Provider<String> {
    private final BaseAnalyticsDependencies baseAnalyticsDependencies;

    TokenProvider(BaseAnalyticsDependencies baseAnalyticsDependencies) {
      this.baseAnalyticsDependencies = baseAnalyticsDependencies;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(baseAnalyticsDependencies.token(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
