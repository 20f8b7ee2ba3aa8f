/*
 * Builds the districts picker presenter from a dependencies object supplied from outside. The
 * factory creates one component per dependencies object. Each external value is read through a
 * small provider that asks the dependencies object on every get and rejects null. Within one
 * component the filters interactor is created once and reused, while each presenter call builds a
 * new presenter and a new districts interactor around it. Filters and sort values come from a
 * filters module owned by the component, fed by the filters repository.
 */
package com.calbelor.ui.screen.filters.districts.choice;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideSortFactory;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersInteractor_Factory;
import com.calbelor.ui.screen.filters.districts.DistrictsFilterInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDistrictsPickerComponent implements DistrictsPickerComponent {
  /**
   * Source of every external value; the providers below ask it again on each read instead of
   * keeping what it returned.
   */
  private final DistrictsPickerDependencies districtsPickerDependencies;

  /**
   * Created by the factory for this component alone; it turns the filters repository into Filters
   * and Sort values.
   */
  private final FiltersComponent.FiltersModule filtersModule;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<FiltersRepository> filtersRepositoryProvider;

  private Provider<Filters> provideFiltersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<Sort> provideSortProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<FiltersInteractor> filtersInteractorProvider;

  /**
   * The fields are set before initialize runs, but initialize wires the providers from the
   * parameters, so both paths refer to the same objects.
   */
  private DaggerDistrictsPickerComponent(FiltersComponent.FiltersModule filtersModuleParam,
      DistrictsPickerDependencies districtsPickerDependenciesParam) {
    this.districtsPickerDependencies = districtsPickerDependenciesParam;
    this.filtersModule = filtersModuleParam;
    initialize(filtersModuleParam, districtsPickerDependenciesParam);
  }

  public static DistrictsPickerComponent.Factory factory() {
    return new DaggerDistrictsPickerComponent.Factory();
  }

  /**
   * Asks the module for a Filters value on every call, using the repository read straight from the
   * dependencies; a null repository throws NullPointerException with the given message before the
   * module is reached.
   */
  @SuppressWarnings("unchecked")
  private Filters getFilters() {
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(filtersModule, Preconditions.checkNotNull(districtsPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new districts interactor on each call; only the FiltersInteractor argument is shared,
   * taken from the cached provider, while filters, search repository and strings are fetched
   * again.
   */
  @SuppressWarnings("unchecked")
  private DistrictsFilterInteractor getDistrictsFilterInteractor() {
    return new DistrictsFilterInteractor(getFilters(), Preconditions.checkNotNull(districtsPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"), filtersInteractorProvider.get(), Preconditions.checkNotNull(districtsPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters here: filtersRepositoryProvider must be assigned before the Filters and Sort
   * factories are created, because they capture its current value and would otherwise receive
   * null; likewise every provider must exist before the FiltersInteractor factory on the last
   * line.
   */
  @SuppressWarnings("unchecked")
  private void initialize(FiltersComponent.FiltersModule filtersModuleParam,
      final DistrictsPickerDependencies districtsPickerDependenciesParam) {
    this.buildInfoProvider = new DistrictsPickerComponent_DependenciesBuildInfo(districtsPickerDependenciesParam);
    this.deviceInfoProvider = new DistrictsPickerComponent_DependenciesDeviceInfo(districtsPickerDependenciesParam);
    this.filtersRepositoryProvider = new DistrictsPickerComponent_DependenciesFiltersRepository(districtsPickerDependenciesParam);
    this.provideFiltersProvider = FiltersComponent_FiltersModule_ProvideFiltersFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.searchRepositoryProvider = new DistrictsPickerComponent_DependenciesSearchRepository(districtsPickerDependenciesParam);
    this.provideSortProvider = FiltersComponent_FiltersModule_ProvideSortFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.stringProvider = new DistrictsPickerComponent_DependenciesStringProvider(districtsPickerDependenciesParam);
    // DoubleCheck builds the FiltersInteractor on the first get and returns that same instance
    // afterwards, thread-safely, for the life of this component; for example, two presenter calls
    // share one FiltersInteractor but get two districts interactors.
    this.filtersInteractorProvider = DoubleCheck.provider(FiltersInteractor_Factory.create(buildInfoProvider, deviceInfoProvider, provideFiltersProvider, filtersRepositoryProvider, searchRepositoryProvider, provideSortProvider, stringProvider));
  }

  @Override
  public DistrictsPickerPresenter presenter() {
    // Each call yields a new presenter; rxSchedulers is read from the dependencies at this moment
    // and must not be null.
    return new DistrictsPickerPresenter(getDistrictsFilterInteractor(), Preconditions.checkNotNull(districtsPickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Factory implements DistrictsPickerComponent.Factory {
    @Override
    public DistrictsPickerComponent create(
        DistrictsPickerDependencies districtsPickerDependencies) {
      // A null dependencies object fails here with NullPointerException rather than later inside a
      // provider.
      Preconditions.checkNotNull(districtsPickerDependencies);
      // Each created component gets its own module, so no module instance is shared between
      // components.
      return new DaggerDistrictsPickerComponent(new FiltersComponent.FiltersModule(), districtsPickerDependencies);
    }
  }

  /**
   * Adapts one dependencies method to a Provider: get calls it every time, with no caching, and
   * throws NullPointerException if it returns null; the four classes below follow the same pattern
   * for their own values.
   */
  private static class DistrictsPickerComponent_DependenciesBuildInfo implements Provider<BuildInfo> {
    private final DistrictsPickerDependencies districtsPickerDependencies;

    DistrictsPickerComponent_DependenciesBuildInfo(
        DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(districtsPickerDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DistrictsPickerComponent_DependenciesDeviceInfo implements Provider<DeviceInfo> {
    private final DistrictsPickerDependencies districtsPickerDependencies;

    DistrictsPickerComponent_DependenciesDeviceInfo(
        DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(districtsPickerDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DistrictsPickerComponent_DependenciesFiltersRepository implements Provider<FiltersRepository> {
    private final DistrictsPickerDependencies districtsPickerDependencies;

    DistrictsPickerComponent_DependenciesFiltersRepository(
        DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(districtsPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DistrictsPickerComponent_DependenciesSearchRepository implements Provider<SearchRepository> {
    private final DistrictsPickerDependencies districtsPickerDependencies;

    DistrictsPickerComponent_DependenciesSearchRepository(
        DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(districtsPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DistrictsPickerComponent_DependenciesStringProvider implements Provider<StringProvider> {
    private final DistrictsPickerDependencies districtsPickerDependencies;

    DistrictsPickerComponent_DependenciesStringProvider(
        DistrictsPickerDependencies districtsPickerDependencies) {
      this.districtsPickerDependencies = districtsPickerDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(districtsPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
