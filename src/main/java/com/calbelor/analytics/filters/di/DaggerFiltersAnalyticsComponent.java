/*
 * Wires the filters analytics objects for one component instance, taking outside services from a
 * FiltersAnalyticsDependencies object. Callers go through factory().create(), which rejects a null
 * dependencies object and runs initialize() once to build the Provider graph.
 * FiltersAnalyticsData, FiltersAnalytics and FiltersAnalyticsInteractor are each wrapped in
 * DoubleCheck, so each accessor returns the same instance for the life of the component, created
 * on first request. The other seven dependencies are fetched from FiltersAnalyticsDependencies on
 * every call to their Provider's get(), with a null result turned into a NullPointerException.
 */
package com.calbelor.analytics.filters.di;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.filters.FiltersAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.analytics.filters.FiltersAnalyticsData_Factory;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor_Factory;
import com.calbelor.analytics.filters.FiltersAnalytics_Factory;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFiltersAnalyticsComponent implements FiltersAnalyticsComponent {
  /**
   * Passed to both FiltersAnalytics and the interactor, so both receive the same
   * FiltersAnalyticsData object that filtersAnalyticsData() returns.
   */
  private Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider;

  private Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private Provider<StatisticsTracker> statisticsTrackerProvider;

  private Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private Provider<FiltersAnalytics> filtersAnalyticsProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<FiltersRepository> filtersRepositoryProvider;

  private Provider<FiltersAnalyticsInteractor> filtersAnalyticsInteractorProvider;

  /**
   * Private so that construction only happens through Factory.create(), which has already checked
   * the dependencies for null.
   */
  private DaggerFiltersAnalyticsComponent(FiltersAnalyticsDependencies filtersAnalyticsDependenciesParam) {
    initialize(filtersAnalyticsDependenciesParam);
  }

  public static FiltersAnalyticsComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters: each create() call reads the Provider fields at that moment, so every field
   * must be assigned before it is passed on; moving the interactor line above
   * filtersAnalyticsProvider would hand it a null Provider.
   */
  private void initialize(final FiltersAnalyticsDependencies filtersAnalyticsDependenciesParam) {
    // DoubleCheck caches the first object built, using a lock so concurrent first calls still
    // share one instance.
    this.filtersAnalyticsDataProvider = DoubleCheck.provider(FiltersAnalyticsData_Factory.create());
    // These wrappers are created eagerly but do not call the dependencies object until a
    // consumer's get() runs.
    this.amplitudeTrackerProvider = new AmplitudeTrackerProvider(filtersAnalyticsDependenciesParam);
    this.statisticsTrackerProvider = new StatisticsTrackerProvider(filtersAnalyticsDependenciesParam);
    this.searchAnalyticsDataProvider = new SearchAnalyticsDataProvider(filtersAnalyticsDependenciesParam);
    // FiltersAnalytics is cached per component; building it pulls the trackers and search data
    // once, on first request.
    this.filtersAnalyticsProvider = DoubleCheck.provider(FiltersAnalytics_Factory.create(amplitudeTrackerProvider, statisticsTrackerProvider, searchAnalyticsDataProvider, filtersAnalyticsDataProvider));
    this.searchRepositoryProvider = new SearchRepositoryProvider(filtersAnalyticsDependenciesParam);
    this.deviceInfoProvider = new DeviceInfoProvider(filtersAnalyticsDependenciesParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(filtersAnalyticsDependenciesParam);
    this.filtersRepositoryProvider = new FiltersRepositoryProvider(filtersAnalyticsDependenciesParam);
    // Asking for the interactor first also creates and caches FiltersAnalytics and
    // FiltersAnalyticsData, since its factory resolves those Providers.
    this.filtersAnalyticsInteractorProvider = DoubleCheck.provider(FiltersAnalyticsInteractor_Factory.create(searchRepositoryProvider, searchAnalyticsDataProvider, deviceInfoProvider, appAnalyticsProvider, filtersRepositoryProvider, filtersAnalyticsDataProvider, filtersAnalyticsProvider));
  }

  @Override
  public FiltersAnalyticsData filtersAnalyticsData() {
    // The first call creates the object; later calls return the same one.
    return filtersAnalyticsDataProvider.get();
  }

  @Override
  public FiltersAnalytics filtersAnalytics() {
    return filtersAnalyticsProvider.get();
  }

  @Override
  public FiltersAnalyticsInteractor filtersAnalyticsInteractor() {
    // Returns the cached interactor, whose constructor arguments were fetched from the
    // dependencies only on that first call.
    return filtersAnalyticsInteractorProvider.get();
  }

  /**
   * Entry point handed out by factory(); each create() call yields a separate component with its
   * own cached instances.
   */
  private static final class Factory implements FiltersAnalyticsComponent.Factory {
    @Override
    public FiltersAnalyticsComponent create(FiltersAnalyticsDependencies filtersAnalyticsDependenciesParam) {
      // Fails fast with a NullPointerException here, rather than later inside a Provider's get().
      Preconditions.checkNotNull(filtersAnalyticsDependenciesParam);
      return new DaggerFiltersAnalyticsComponent(filtersAnalyticsDependenciesParam);
    }
  }

  /**
   * Each of these nested Providers forwards to one FiltersAnalyticsDependencies method without
   * caching.
   */
  private static class AmplitudeTrackerProvider implements Provider<AmplitudeTracker> {
    private final FiltersAnalyticsDependencies filtersAnalyticsDependencies;

    AmplitudeTrackerProvider(FiltersAnalyticsDependencies filtersAnalyticsDependencies) {
      this.filtersAnalyticsDependencies = filtersAnalyticsDependencies;
    }

    @Override
    public AmplitudeTracker get() {
      // A null from the dependencies object is treated as a wiring error and thrown as a
      // NullPointerException with this message.
      return Preconditions.checkNotNull(filtersAnalyticsDependencies.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final FiltersAnalyticsDependencies filtersAnalyticsDependencies;

    AppAnalyticsProvider(FiltersAnalyticsDependencies filtersAnalyticsDependencies) {
      this.filtersAnalyticsDependencies = filtersAnalyticsDependencies;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(filtersAnalyticsDependencies.appAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DeviceInfoProvider implements Provider<DeviceInfo> {
    private final FiltersAnalyticsDependencies filtersAnalyticsDependencies;

    DeviceInfoProvider(FiltersAnalyticsDependencies filtersAnalyticsDependencies) {
      this.filtersAnalyticsDependencies = filtersAnalyticsDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(filtersAnalyticsDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersRepositoryProvider implements Provider<FiltersRepository> {
    private final FiltersAnalyticsDependencies filtersAnalyticsDependencies;

    FiltersRepositoryProvider(FiltersAnalyticsDependencies filtersAnalyticsDependencies) {
      this.filtersAnalyticsDependencies = filtersAnalyticsDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(filtersAnalyticsDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchAnalyticsDataProvider implements Provider<SearchAnalyticsData> {
    private final FiltersAnalyticsDependencies filtersAnalyticsDependencies;

    SearchAnalyticsDataProvider(FiltersAnalyticsDependencies filtersAnalyticsDependencies) {
      this.filtersAnalyticsDependencies = filtersAnalyticsDependencies;
    }

    @Override
    public SearchAnalyticsData get() {
      // Called again each time SearchAnalyticsData is requested, though the cached
      // FiltersAnalytics and interactor each use it only once.
      return Preconditions.checkNotNull(filtersAnalyticsDependencies.searchAnalyticsData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final FiltersAnalyticsDependencies filtersAnalyticsDependencies;

    SearchRepositoryProvider(FiltersAnalyticsDependencies filtersAnalyticsDependencies) {
      this.filtersAnalyticsDependencies = filtersAnalyticsDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(filtersAnalyticsDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StatisticsTrackerProvider implements Provider<StatisticsTracker> {
    private final FiltersAnalyticsDependencies filtersAnalyticsDependencies;

    StatisticsTrackerProvider(FiltersAnalyticsDependencies filtersAnalyticsDependencies) {
      this.filtersAnalyticsDependencies = filtersAnalyticsDependencies;
    }

    @Override
    public StatisticsTracker get() {
      // Same null rule as the other adapters; the statistics tracker reaches FiltersAnalytics
      // only.
      return Preconditions.checkNotNull(filtersAnalyticsDependencies.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
