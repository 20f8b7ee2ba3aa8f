/*
 * Wires the distance target picker screen. A builder collects an open-source value and a
 * dependencies object, then the component links providers so that presenter() returns a presenter
 * built on an interactor, a router and Rx schedulers. Outside services (search and filters
 * repositories, string provider, app router, schedulers) are read lazily through small adapter
 * providers that call the dependencies object on each get and reject null. Filters and Sort come
 * from one DistanceTargetPickerModule made in build. The interactor, router and presenter sit
 * behind DoubleCheck, so each is created once per component and then reused.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDistanceTargetPickerComponent implements DistanceTargetPickerComponent {
  private Provider<DistanceTargetPickerOpenSource> bindOpenSourceProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<FiltersRepository> filtersRepositoryProvider;

  private Provider<Filters> provideFiltersProvider;

  private Provider<Sort> provideSortProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<DistanceTargetPickerInteractor> distanceTargetPickerInteractorProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<DistanceTargetPickerRouter> distanceTargetPickerRouterProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<DistanceTargetPickerPresenter> distanceTargetPickerPresenterProvider;

  /**
   * Only delegates to initialize, which assigns providers without calling any of them, so no
   * screen object exists until presenter() is first called.
   */
  private DaggerDistanceTargetPickerComponent(DistanceTargetPickerModule distanceTargetPickerModuleParam, DistanceTargetPickerDependencies distanceTargetPickerDependenciesParam, DistanceTargetPickerOpenSource bindOpenSourceParam) {

    initialize(distanceTargetPickerModuleParam, distanceTargetPickerDependenciesParam, bindOpenSourceParam);

  }

  /**
   * The returned builder must be given both bindOpenSource and distanceTargetPickerDependencies
   * before build, or build throws.
   */
  public static DistanceTargetPickerComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each factory's create captures the current value of the
   * provider fields passed to it, so moving the assignment of filtersRepositoryProvider below the
   * Filters and Sort factories would hand them null.
   */
  private void initialize(final DistanceTargetPickerModule distanceTargetPickerModuleParam, final DistanceTargetPickerDependencies distanceTargetPickerDependenciesParam, DistanceTargetPickerOpenSource bindOpenSourceParam) {
    // Wraps the open source passed to the builder in a provider that returns that same instance on
    // every get, and both the interactor and the router take it.
    this.bindOpenSourceProvider = InstanceFactory.create(bindOpenSourceParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_searchRepository(distanceTargetPickerDependenciesParam);
    this.filtersRepositoryProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_filtersRepository(distanceTargetPickerDependenciesParam);
    // Filters and Sort share one module instance and one repository provider. They are not cached,
    // but only the cached interactor asks for them, so each is requested once per component.
    this.provideFiltersProvider = DistanceTargetPickerModule_ProvideFiltersFactory.create(distanceTargetPickerModuleParam, filtersRepositoryProvider);
    this.provideSortProvider = DistanceTargetPickerModule_ProvideSortFactory.create(distanceTargetPickerModuleParam, filtersRepositoryProvider);
    this.stringProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_stringProvider(distanceTargetPickerDependenciesParam);
    // DoubleCheck makes the interactor a single instance per component, and the presenter receives
    // that same instance.
    this.distanceTargetPickerInteractorProvider = DoubleCheck.provider(DistanceTargetPickerInteractor_Factory.create(bindOpenSourceProvider, searchRepositoryProvider, provideFiltersProvider, provideSortProvider, stringProvider));
    this.appRouterProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_appRouter(distanceTargetPickerDependenciesParam);
    // The router is also cached, and it takes the same open-source instance as the interactor, so
    // both act on one value.
    this.distanceTargetPickerRouterProvider = DoubleCheck.provider(DistanceTargetPickerRouter_Factory.create(appRouterProvider, bindOpenSourceProvider));
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_rxSchedulers(distanceTargetPickerDependenciesParam);
    // The presenter is assigned last because its factory captures the interactor, router and
    // scheduler providers assigned above.
    this.distanceTargetPickerPresenterProvider = DoubleCheck.provider(DistanceTargetPickerPresenter_Factory.create(distanceTargetPickerInteractorProvider, distanceTargetPickerRouterProvider, rxSchedulersProvider));
  }

  @Override
  public DistanceTargetPickerPresenter presenter() {
    // Repeated calls return the cached presenter, so a fresh presenter needs a new component from
    // the builder.
    return distanceTargetPickerPresenterProvider.get();
  }

  /**
   * Holds the two required inputs; the module cannot be set from outside and is always constructed
   * fresh in build.
   */
  private static final class Builder implements DistanceTargetPickerComponent.Builder {
    private DistanceTargetPickerDependencies distanceTargetPickerDependencies;

    private DistanceTargetPickerOpenSource bindOpenSource;

    @Override
    public Builder bindOpenSource(DistanceTargetPickerOpenSource bindOpenSource) {
      // A null is rejected in the setter, so the fault surfaces where the value is given and not
      // deep in the graph.
      this.bindOpenSource = Preconditions.checkNotNull(bindOpenSource);
      return this;
    }

    @Override
    public Builder distanceTargetPickerDependencies(
        DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
      this.distanceTargetPickerDependencies = Preconditions.checkNotNull(distanceTargetPickerDependencies);
      return this;
    }

    @Override
    public DistanceTargetPickerComponent build() {
      // Each check throws if its setter was never called, so a component is never built with a
      // missing input.
      Preconditions.checkBuilderRequirement(bindOpenSource, DistanceTargetPickerOpenSource.class);
      Preconditions.checkBuilderRequirement(distanceTargetPickerDependencies, DistanceTargetPickerDependencies.class);
      // Every build creates a separate component with its own cached interactor, router and
      // presenter.
      return new DaggerDistanceTargetPickerComponent(new DistanceTargetPickerModule(), distanceTargetPickerDependencies, bindOpenSource);
    }
  }

  /**
   * Adapter that asks the dependencies object for RxSchedulers on every get instead of once, and
   * throws with this message if it returns null.
   */
  private static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_rxSchedulers implements Provider<RxSchedulers> {
    private final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

    com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_rxSchedulers(DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
      this.distanceTargetPickerDependencies = distanceTargetPickerDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(distanceTargetPickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the app router from the dependencies object each time; the cached router calls it once.
   */
  private static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_appRouter implements Provider<AppRouter> {
    private final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

    com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_appRouter(DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
      this.distanceTargetPickerDependencies = distanceTargetPickerDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(distanceTargetPickerDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to the dependencies object's stringProvider on each get and turns a null into a
   * NullPointerException.
   */
  private static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_stringProvider implements Provider<StringProvider> {
    private final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

    com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_stringProvider(DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
      this.distanceTargetPickerDependencies = distanceTargetPickerDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(distanceTargetPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the Filters and Sort factories, and each of them triggers a separate call to the
   * dependencies object.
   */
  private static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_filtersRepository implements Provider<FiltersRepository> {
    private final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

    com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_filtersRepository(DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
      this.distanceTargetPickerDependencies = distanceTargetPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(distanceTargetPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read once per component through the cached interactor; a null from the dependencies object
   * throws here.
   */
  private static class com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_searchRepository implements Provider<SearchRepository> {
    private final DistanceTargetPickerDependencies distanceTargetPickerDependencies;

    com_calbelor_ui_screen_filters_distance_targetpicker_DistanceTargetPickerDependencies_searchRepository(DistanceTargetPickerDependencies distanceTargetPickerDependencies) {
      this.distanceTargetPickerDependencies = distanceTargetPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(distanceTargetPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
