/*
 * Wires the search analytics object graph from a SearchAnalyticsDependencies object supplied by
 * the caller. A component is made through factory().create(...), which rejects a null dependencies
 * object. initialize then builds one provider per type: bridge providers that forward to the
 * dependencies object, plain factories, and three DoubleCheck-wrapped providers that keep
 * SearchAnalyticsData, SearchAnalytics and SearchAnalyticsInteractor as single instances per
 * component. The three public accessors read those cached providers, so repeated calls on one
 * component return the same objects, while a second component gets its own set.
 */
package com.calbelor.analytics.search.di;

import android.app.Application;
import android.content.res.Resources;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.analytics.search.SearchAnalyticsData_Factory;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.analytics.search.SearchAnalyticsInteractor_Factory;
import com.calbelor.analytics.search.SearchAnalyticsPreferences;
import com.calbelor.analytics.search.SearchAnalyticsPreferences_Factory;
import com.calbelor.analytics.search.SearchAnalytics_Factory;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchAnalyticsComponent implements SearchAnalyticsComponent {
  /**
   * Each provider field is filled once in initialize and never reassigned. The fields cannot be
   * final because they are set in a helper method rather than in the constructor.
   */
  private Provider<Application> applicationProvider;

  private Provider<SearchAnalyticsPreferences> searchAnalyticsPreferencesProvider;

  private Provider<StatisticsTracker> statisticsTrackerProvider;

  private Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  private Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private Provider<SearchAnalytics> searchAnalyticsProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<SearchAnalyticsInteractor> searchAnalyticsInteractorProvider;

  /**
   * Private, so the only way in is through factory().create, which has already checked the
   * argument for null.
   */
  private DaggerSearchAnalyticsComponent(SearchAnalyticsDependencies searchAnalyticsDependencies) {

    initialize(searchAnalyticsDependencies);
  }

  /**
   * Returns a new, stateless factory each time. Every create call on it builds an independent
   * component.
   */
  public static SearchAnalyticsComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final SearchAnalyticsDependencies searchAnalyticsDependencies) {
    // Assigned first because the SearchAnalytics and interactor factories below capture this
    // provider by reference when they are created. If the field were still null at that point, the
    // failure would surface only at the first get(). DoubleCheck caches the first instance, so
    // both consumers receive the same SearchAnalyticsData.
    this.searchAnalyticsDataProvider = DoubleCheck.provider(SearchAnalyticsData_Factory.create());
    this.statisticsTrackerProvider = new StatisticsTrackerProvider(searchAnalyticsDependencies);
    this.amplitudeTrackerProvider = new AmplitudeTrackerProvider(searchAnalyticsDependencies);
    this.appAnalyticsDataProvider = new AppAnalyticsDataProvider(searchAnalyticsDependencies);
    // Must be set before the preferences factory on the next line, which captures it.
    this.applicationProvider = new ApplicationProvider(searchAnalyticsDependencies);
    // Left unwrapped, so each consumer builds its own preferences object. SearchAnalytics and the
    // interactor are each constructed once, which gives two SearchAnalyticsPreferences instances
    // per component, one for each.
    this.searchAnalyticsPreferencesProvider = SearchAnalyticsPreferences_Factory.create(applicationProvider);
    this.remoteConfigRepositoryProvider = new RemoteConfigRepositoryProvider(searchAnalyticsDependencies);
    // DoubleCheck resolves the six providers only on the first get(), and later calls return that
    // same SearchAnalytics. This field must be assigned before the interactor factory at the end,
    // which takes it as an argument.
    this.searchAnalyticsProvider = DoubleCheck.provider(SearchAnalytics_Factory.create(statisticsTrackerProvider, amplitudeTrackerProvider, appAnalyticsDataProvider, searchAnalyticsDataProvider, searchAnalyticsPreferencesProvider, remoteConfigRepositoryProvider));
    this.searchRepositoryProvider = new SearchRepositoryProvider(searchAnalyticsDependencies);
    this.appPreferencesProvider = new AppPreferencesProvider(searchAnalyticsDependencies);
    this.appAnalyticsProvider = new AppAnalyticsProvider(searchAnalyticsDependencies);
    this.analyticsPreferencesProvider = new AnalyticsPreferencesProvider(searchAnalyticsDependencies);
    this.resourcesProvider = new ResourcesProvider(searchAnalyticsDependencies);
    // Built last because it consumes providers from every earlier step. Because it reuses
    // searchAnalyticsDataProvider and searchAnalyticsProvider, the interactor sees the same
    // SearchAnalyticsData and SearchAnalytics objects that the accessors below return.
    this.searchAnalyticsInteractorProvider = DoubleCheck.provider(SearchAnalyticsInteractor_Factory.create(searchRepositoryProvider, appPreferencesProvider, searchAnalyticsProvider, searchAnalyticsDataProvider, appAnalyticsProvider, appAnalyticsDataProvider, analyticsPreferencesProvider, searchAnalyticsPreferencesProvider, resourcesProvider));
  }

  @Override
  public SearchAnalyticsData searchAnaliticsData() {
    // Returns the instance cached by DoubleCheck. That instance may already exist if
    // SearchAnalytics or the interactor was requested first.
    return searchAnalyticsDataProvider.get();
  }

  @Override
  public SearchAnalytics searchAnalitics() {
    // The first call fetches the trackers, the app data and the remote config from the
    // dependencies object; later calls skip that work and return the cached object.
    return searchAnalyticsProvider.get();
  }

  @Override
  public SearchAnalyticsInteractor searchAnaliticsInteractor() {
    // The first call may also build SearchAnalytics and SearchAnalyticsData along the way, if they
    // were not requested yet, because the interactor factory resolves both.
    return searchAnalyticsInteractorProvider.get();
  }

  /**
   * Turns one dependency accessor into a Provider. It does not cache, so each get() asks the
   * dependencies object again; the other bridge classes below follow the same pattern.
   */
  private static class StatisticsTrackerProvider implements Provider<StatisticsTracker> {
    private final SearchAnalyticsDependencies searchAnalyticsDependencies;

    StatisticsTrackerProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public StatisticsTracker get() {
      // A null from the dependencies object throws NullPointerException with this message at the
      // moment a consumer resolves the value, not when the component is created.
      return Preconditions.checkNotNull(searchAnalyticsDependencies.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AmplitudeTrackerProvider implements Provider<AmplitudeTracker> {
    private final SearchAnalyticsDependencies searchAnalyticsDependencies;

    AmplitudeTrackerProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public AmplitudeTracker get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppAnalyticsDataProvider implements Provider<AppAnalyticsData> {
    private final SearchAnalyticsDependencies searchAnalyticsDependencies;

    AppAnalyticsDataProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public AppAnalyticsData get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.appAnalyticsData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final SearchAnalyticsDependencies searchAnalyticsDependencies;

    ApplicationProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public Application get() {
      // Resolved again for each SearchAnalyticsPreferences that is built, since that factory is
      // not cached.
      return Preconditions.checkNotNull(searchAnalyticsDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RemoteConfigRepositoryProvider implements Provider<HlRemoteConfigRepository> {
    private final SearchAnalyticsDependencies searchAnalyticsDependencies;

    RemoteConfigRepositoryProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public HlRemoteConfigRepository get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final SearchAnalyticsDependencies searchAnalyticsDependencies;

    SearchRepositoryProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppPreferencesProvider implements Provider<AppPreferences> {
    private final SearchAnalyticsDependencies searchAnalyticsDependencies;

    AppPreferencesProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final SearchAnalyticsDependencies searchAnalyticsDependencies;

    AppAnalyticsProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.appAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsPreferencesProvider implements Provider<AnalyticsPreferences> {
    private final SearchAnalyticsDependencies searchAnalyticsDependencies;

    AnalyticsPreferencesProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public AnalyticsPreferences get() {
      return Preconditions.checkNotNull(searchAnalyticsDependencies.analyticsPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProvider implements Provider<Resources> {
    private final SearchAnalyticsDependencies searchAnalyticsDependencies;

    ResourcesProvider(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      this.searchAnalyticsDependencies = searchAnalyticsDependencies;
    }

    @Override
    public Resources get() {
      // In practice this is read once per component, because its only consumer, the interactor
      // provider, is wrapped in DoubleCheck.
      return Preconditions.checkNotNull(searchAnalyticsDependencies.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Implements the component's factory interface and holds no state.
   */
  private static final class Factory implements SearchAnalyticsComponent.Factory {
    @Override
    public SearchAnalyticsComponent create(SearchAnalyticsDependencies searchAnalyticsDependencies) {
      // Fails immediately on a null dependencies object, so the bridge providers always have a
      // non-null reference to dereference.
      Preconditions.checkNotNull(searchAnalyticsDependencies);
      return new DaggerSearchAnalyticsComponent(searchAnalyticsDependencies);
    }
  }
}
