/*
 * Builds the analytics object graph for the app from an AppAnalyticsModule and an
 * AppAnalyticsDependencies object supplied from outside. The nested Factory checks that the
 * dependencies object is not null and pairs it with a new module. initialize then wires two kinds
 * of provider. Plain adapters forward each external dependency to the matching
 * AppAnalyticsDependencies method. Three DoubleCheck-wrapped providers build AppAnalyticsData,
 * AppAnalytics and AppAnalyticsInteractor once per component and return that instance afterwards.
 * The three public accessors only read those cached providers, so the interactor and the accessors
 * share the same data and analytics objects.
 */
package com.calbelor.analytics.app.di;

import android.app.Application;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.analytics.app.AppAnalyticsInteractor_Factory;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.core.dynamiclinks.DynamicLinks;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppAnalyticsComponent implements AppAnalyticsComponent {
  /**
   * Memoized per component and passed into both the AppAnalytics and the interactor factories, so
   * both receive the same AppAnalyticsData instance.
   */
  private Provider<AppAnalyticsData> provideAppAnalyticsDataProvider;

  private Provider<Application> applicationProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  private Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private Provider<StatisticsTracker> statisticsTrackerProvider;

  private Provider<AppAnalytics> provideAppAnalyticsProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<DynamicLinks> dynamicLinksProvider;

  /**
   * Both this field and tokenProvider are Provider<String>; their separate adapter classes, not
   * their type, keep the app version and the token from being swapped.
   */
  private Provider<String> appVersionProvider;

  private Provider<String> tokenProvider;

  private Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider;

  /**
   * Private, so each instance is made through Factory.create, which has already rejected a null
   * dependencies object.
   */
  private DaggerAppAnalyticsComponent(AppAnalyticsModule appAnalyticsModuleParam,
      AppAnalyticsDependencies appAnalyticsDependenciesParam) {

    initialize(appAnalyticsModuleParam, appAnalyticsDependenciesParam);

  }

  /**
   * Each call returns a new Factory, and every create call on it builds a separate graph with its
   * own cached singletons.
   */
  public static AppAnalyticsComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppAnalyticsModule appAnalyticsModuleParam,
      final AppAnalyticsDependencies appAnalyticsDependenciesParam) {
    // DoubleCheck.provider runs the module factory on the first get, then returns that same object
    // on every later call, with double-checked locking when several threads race.
    this.provideAppAnalyticsDataProvider = DoubleCheck.provider(AppAnalyticsModule_ProvideAppAnalyticsDataFactory.create(appAnalyticsModuleParam));
    // Adapters are not memoized, so every get calls the dependencies object again and returns
    // whatever it returns at that moment.
    this.applicationProvider = new ApplicationProvider(appAnalyticsDependenciesParam);
    this.buildInfoProvider = new BuildInfoProvider(appAnalyticsDependenciesParam);
    this.analyticsPreferencesProvider = new AnalyticsPreferencesProvider(appAnalyticsDependenciesParam);
    this.amplitudeTrackerProvider = new AmplitudeTrackerProvider(appAnalyticsDependenciesParam);
    this.statisticsTrackerProvider = new StatisticsTrackerProvider(appAnalyticsDependenciesParam);
    this.provideAppAnalyticsProvider = DoubleCheck.provider(AppAnalyticsModule_ProvideAppAnalyticsFactory.create(appAnalyticsModuleParam, applicationProvider, buildInfoProvider, provideAppAnalyticsDataProvider, analyticsPreferencesProvider, amplitudeTrackerProvider, statisticsTrackerProvider));
    this.appPreferencesProvider = new AppPreferencesProvider(appAnalyticsDependenciesParam);
    this.profilePreferencesProvider = new ProfilePreferencesProvider(appAnalyticsDependenciesParam);
    this.dynamicLinksProvider = new DynamicLinksProvider(appAnalyticsDependenciesParam);
    this.appVersionProvider = new AppVersionProvider(appAnalyticsDependenciesParam);
    this.tokenProvider = new TokenProvider(appAnalyticsDependenciesParam);
    // The interactor takes the memoized data and AppAnalytics providers, plus fresh adapters for
    // the rest, so its shared objects match the component's accessors.
    this.appAnalyticsInteractorProvider = DoubleCheck.provider(AppAnalyticsInteractor_Factory.create(applicationProvider, provideAppAnalyticsDataProvider, provideAppAnalyticsProvider, appPreferencesProvider, profilePreferencesProvider, analyticsPreferencesProvider, dynamicLinksProvider, buildInfoProvider, appVersionProvider, tokenProvider));
  }

  @Override
  public AppAnalyticsData appAnalyticsData() {
    // The first call builds the data through the module, and later calls return that object.
    return provideAppAnalyticsDataProvider.get();
  }

  @Override
  public AppAnalytics appAnalytics() {
    // The first call may also build AppAnalyticsData, because the analytics factory pulls it from
    // the shared data provider.
    return provideAppAnalyticsProvider.get();
  }

  @Override
  public AppAnalyticsInteractor appAnalyticsInteractor() {
    // The first call can build AppAnalytics and AppAnalyticsData as a side effect, if neither
    // accessor has been called yet.
    return appAnalyticsInteractorProvider.get();
  }

  private static final class Factory implements AppAnalyticsComponent.Factory {
    @Override
    public AppAnalyticsComponent create(AppAnalyticsDependencies appAnalyticsDependencies) {
      // A null dependencies object fails here with a NullPointerException, rather than later on
      // some get call deep in the graph.
      Preconditions.checkNotNull(appAnalyticsDependencies);
      // A new module per component means no module state is shared between two components made by
      // the same factory.
      return new DaggerAppAnalyticsComponent(new AppAnalyticsModule(), appAnalyticsDependencies);
    }
  }

  /**
   * Each adapter keeps only the dependencies reference and turns a null return from its method
   * into a NullPointerException with the shown message; the classes below follow the same pattern.
   */
  private static class AmplitudeTrackerProvider implements Provider<AmplitudeTracker> {
    private final AppAnalyticsDependencies appAnalyticsDependencies;

    AmplitudeTrackerProvider(AppAnalyticsDependencies appAnalyticsDependenciesParam) {
      this.appAnalyticsDependencies = appAnalyticsDependenciesParam;
    }

    @Override
    public AmplitudeTracker get() {
      return Preconditions.checkNotNull(appAnalyticsDependencies.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsPreferencesProvider implements Provider<AnalyticsPreferences> {
    private final AppAnalyticsDependencies appAnalyticsDependencies;

    AnalyticsPreferencesProvider(AppAnalyticsDependencies appAnalyticsDependenciesParam) {
      this.appAnalyticsDependencies = appAnalyticsDependenciesParam;
    }

    @Override
    public AnalyticsPreferences get() {
      return Preconditions.checkNotNull(appAnalyticsDependencies.analyticsPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppPreferencesProvider implements Provider<AppPreferences> {
    private final AppAnalyticsDependencies appAnalyticsDependencies;

    AppPreferencesProvider(AppAnalyticsDependencies appAnalyticsDependenciesParam) {
      this.appAnalyticsDependencies = appAnalyticsDependenciesParam;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(appAnalyticsDependencies.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppAnalyticsDependencies appAnalyticsDependencies;

    ApplicationProvider(AppAnalyticsDependencies appAnalyticsDependenciesParam) {
      this.appAnalyticsDependencies = appAnalyticsDependenciesParam;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appAnalyticsDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppVersionProvider implements Provider<String> {
    private final AppAnalyticsDependencies appAnalyticsDependencies;

    AppVersionProvider(AppAnalyticsDependencies appAnalyticsDependenciesParam) {
      this.appAnalyticsDependencies = appAnalyticsDependenciesParam;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(appAnalyticsDependencies.appVersion(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BuildInfoProvider implements Provider<BuildInfo> {
    private final AppAnalyticsDependencies appAnalyticsDependencies;

    BuildInfoProvider(AppAnalyticsDependencies appAnalyticsDependenciesParam) {
      this.appAnalyticsDependencies = appAnalyticsDependenciesParam;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(appAnalyticsDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DynamicLinksProvider implements Provider<DynamicLinks> {
    private final AppAnalyticsDependencies appAnalyticsDependencies;

    DynamicLinksProvider(AppAnalyticsDependencies appAnalyticsDependenciesParam) {
      this.appAnalyticsDependencies = appAnalyticsDependenciesParam;
    }

    @Override
    public DynamicLinks get() {
      return Preconditions.checkNotNull(appAnalyticsDependencies.dynamicLinks(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfilePreferencesProvider implements Provider<ProfilePreferences> {
    private final AppAnalyticsDependencies appAnalyticsDependencies;

    ProfilePreferencesProvider(AppAnalyticsDependencies appAnalyticsDependenciesParam) {
      this.appAnalyticsDependencies = appAnalyticsDependenciesParam;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(appAnalyticsDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StatisticsTrackerProvider implements Provider<StatisticsTracker> {
    private final AppAnalyticsDependencies appAnalyticsDependencies;

    StatisticsTrackerProvider(AppAnalyticsDependencies appAnalyticsDependenciesParam) {
      this.appAnalyticsDependencies = appAnalyticsDependenciesParam;
    }

    @Override
    public StatisticsTracker get() {
      return Preconditions.checkNotNull(appAnalyticsDependencies.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This is the only provider of the token String, and it is passed last to the interactor
   * factory, after appVersionProvider.
   */
  private static class TokenProvider implements Provider<String> {
    private final AppAnalyticsDependencies appAnalyticsDependencies;

    TokenProvider(AppAnalyticsDependencies appAnalyticsDependenciesParam) {
      this.appAnalyticsDependencies = appAnalyticsDependenciesParam;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(appAnalyticsDependencies.token(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
