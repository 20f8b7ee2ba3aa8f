/*
 * Builds the filters screen's object graph from one FiltersDependencies instance and a
 * FiltersModule, exposing the interactor, presenter, router and pass-through values. The
 * constructor wires a chain of providers once in initialize: adapter providers read from the
 * dependencies, and module factories turn the filters repository into Filters and Sort. Those
 * results feed the interactor factory. The interactor and router are wrapped in DoubleCheck, so
 * every later call on the same component shares one instance of each. Presenters and pass-through
 * values are fetched anew on each call. Instances come only from factory().create(...).
 */
package com.calbelor.ui.screen.filters;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.analytics.filters.FiltersAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFiltersComponent implements FiltersComponent {
  /**
   * Kept for methods that read dependencies directly instead of through the provider chain, such
   * as presenter() and the pass-through getters.
   */
  private final FiltersDependencies filtersDependencies;

  /**
   * Created per component by Factory; filters() and sort() call it directly, without going through
   * any cached provider.
   */
  private final FiltersComponent.FiltersModule filtersModule;

  /**
   * Its only consumer is the interactor factory, so it is asked for a value when the cached
   * interactor is first built.
   */
  private Provider<Filters> provideFiltersProvider;

  private Provider<Sort> provideSortProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<FiltersRepository> filtersRepositoryProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<StringProvider> stringProvider;

  /**
   * DoubleCheck-wrapped: the first get() builds the interactor and later calls return that same
   * instance.
   */
  private Provider<FiltersInteractor> filtersInteractorProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<FiltersRouter> filtersRouterProvider;

  /**
   * Private so that construction goes through Factory, which rejects null dependencies first.
   */
  private DaggerFiltersComponent(
      FiltersComponent.FiltersModule filtersModuleParam, FiltersDependencies filtersDependenciesParam) {

    this.filtersDependencies = filtersDependenciesParam;
    this.filtersModule = filtersModuleParam;
    initialize(filtersModuleParam, filtersDependenciesParam);
  }

  public static FiltersComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters because each factory receives the current field values rather than the fields
   * themselves. A provider must be assigned before any factory that takes it, e.g.
   * filtersRepositoryProvider before the Filters and Sort factories. Moving it later would hand
   * them null, and the first get() would fail.
   */
  private void initialize(
      final FiltersComponent.FiltersModule filtersModuleParam,
      final FiltersDependencies filtersDependenciesParam) {

    this.buildInfoProvider = new FiltersDependencies_BuildInfo(filtersDependenciesParam);

    this.deviceInfoProvider = new FiltersDependencies_DeviceInfo(filtersDependenciesParam);

    this.filtersRepositoryProvider =
        new FiltersDependencies_FiltersRepository(filtersDependenciesParam);

    this.provideFiltersProvider =
        FiltersComponent_FiltersModule_ProvideFiltersFactory.create(
            filtersModuleParam, filtersRepositoryProvider);

    this.searchRepositoryProvider =
        new FiltersDependencies_SearchRepository(filtersDependenciesParam);

    this.provideSortProvider =
        FiltersComponent_FiltersModule_ProvideSortFactory.create(
            filtersModuleParam, filtersRepositoryProvider);

    this.stringProvider = new FiltersDependencies_StringProvider(filtersDependenciesParam);

    // The seven inputs follow the order FiltersInteractor_Factory.create expects. DoubleCheck
    // memoizes the result, so interactor() and presenter() share one interactor.
    this.filtersInteractorProvider =
        DoubleCheck.provider(
            FiltersInteractor_Factory.create(
                buildInfoProvider,
                deviceInfoProvider,
                provideFiltersProvider,
                filtersRepositoryProvider,
                searchRepositoryProvider,
                provideSortProvider,
                stringProvider));

    this.appRouterProvider = new FiltersDependencies_AppRouter(filtersDependenciesParam);

    // Built from the app router and strings and memoized the same way, so router() and presenter()
    // share one router.
    this.filtersRouterProvider =
        DoubleCheck.provider(FiltersRouter_Factory.create(appRouterProvider, stringProvider));
  }

  @Override
  public FiltersInteractor interactor() {
    return filtersInteractorProvider.get();
  }

  @Override
  public FiltersPresenter presenter() {
    // Returns a new presenter on each call, but its router and interactor are the component-wide
    // cached ones. The analytics interactor and schedulers are read from the dependencies at call
    // time. A null from either throws NullPointerException with the given message.
    return new FiltersPresenter(
        filtersRouterProvider.get(),
        filtersInteractorProvider.get(),
        Preconditions.checkNotNull(
            filtersDependencies.filtersAnalyticsInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            filtersDependencies.rxSchedulers(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public FiltersRouter router() {
    return filtersRouterProvider.get();
  }

  @Override
  public Filters filters() {
    // Bypasses provideFiltersProvider and calls the module directly with a freshly fetched
    // repository, so each call asks the module again instead of reusing a cached value.
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(
        filtersModule,
        Preconditions.checkNotNull(
            filtersDependencies.filtersRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public Sort sort() {
    // Same path as filters(), through the module's provideSort.
    return FiltersComponent_FiltersModule_ProvideSortFactory.provideSort(
        filtersModule,
        Preconditions.checkNotNull(
            filtersDependencies.filtersRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This and the getters below forward to the dependencies with no caching. A null result becomes
   * a NullPointerException carrying the message shown, so a missing value fails at the call site.
   */
  @Override
  public AppPreferences appPreferences() {
    return Preconditions.checkNotNull(
        filtersDependencies.appPreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(
        filtersDependencies.buildInfo(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(
        filtersDependencies.profilePreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(
        filtersDependencies.deviceInfo(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    return Preconditions.checkNotNull(
        filtersDependencies.distanceFormatter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(
        filtersDependencies.searchRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(
        filtersDependencies.stringProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(
        filtersDependencies.rxSchedulers(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalytics filtersAnalytics() {
    return Preconditions.checkNotNull(
        filtersDependencies.filtersAnalytics(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersAnalyticsData filtersAnalyticsData() {
    return Preconditions.checkNotNull(
        filtersDependencies.filtersAnalyticsData(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Creates a fresh FiltersModule for every component, so two components built from the same
   * dependencies still get separate cached interactors and routers.
   */
  private static final class Factory implements FiltersComponent.Factory {
    @Override
    public FiltersComponent create(FiltersDependencies filtersDependencies) {
      // A null dependencies argument fails here with NullPointerException before any provider is
      // wired.
      Preconditions.checkNotNull(filtersDependencies);
      return new DaggerFiltersComponent(new FiltersComponent.FiltersModule(), filtersDependencies);
    }
  }

  /**
   * This and the sibling adapters turn one FiltersDependencies getter into a Provider. Each get()
   * calls the getter again and null-checks the result, leaving caching to the DoubleCheck wrappers
   * upstream.
   */
  private static class FiltersDependencies_AppRouter implements Provider<AppRouter> {
    private final FiltersDependencies filtersDependencies;

    FiltersDependencies_AppRouter(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(
          filtersDependencies.appRouter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersDependencies_BuildInfo implements Provider<BuildInfo> {
    private final FiltersDependencies filtersDependencies;

    FiltersDependencies_BuildInfo(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(
          filtersDependencies.buildInfo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersDependencies_DeviceInfo implements Provider<DeviceInfo> {
    private final FiltersDependencies filtersDependencies;

    FiltersDependencies_DeviceInfo(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(
          filtersDependencies.deviceInfo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersDependencies_FiltersRepository implements Provider<FiltersRepository> {
    private final FiltersDependencies filtersDependencies;

    FiltersDependencies_FiltersRepository(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(
          filtersDependencies.filtersRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersDependencies_SearchRepository implements Provider<SearchRepository> {
    private final FiltersDependencies filtersDependencies;

    FiltersDependencies_SearchRepository(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(
          filtersDependencies.searchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersDependencies_StringProvider implements Provider<StringProvider> {
    private final FiltersDependencies filtersDependencies;

    FiltersDependencies_StringProvider(FiltersDependencies filtersDependencies) {
      this.filtersDependencies = filtersDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(
          filtersDependencies.stringProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
