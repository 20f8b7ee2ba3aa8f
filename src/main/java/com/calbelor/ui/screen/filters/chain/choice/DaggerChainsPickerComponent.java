/*
 * Builds the chain picker presenter from a ChainsPickerDependencies object rather than a parent
 * FiltersComponent. The factory checks the dependencies, pairs them with a new FiltersModule and
 * runs initialize. initialize chains adapters over the dependencies into the filters and sort
 * module factories, and then into a cached FiltersInteractor. presenter() assembles a fresh
 * ChainsFilterInteractor through direct constructor calls. It combines that cached filters
 * interactor with values read from the dependencies and the module, then wraps the result with
 * schedulers in a new presenter.
 */
package com.calbelor.ui.screen.filters.chain.choice;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideSortFactory;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersInteractor_Factory;
import com.calbelor.ui.screen.filters.chain.ChainsFilterInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChainsPickerComponent implements ChainsPickerComponent {
  /**
   * The module is kept because getFilters calls its provide method directly on each presenter()
   * call, outside the provider chain.
   */
  private final FiltersComponent.FiltersModule filtersModule;

  /**
   * The dependencies are read both through the provider adapters and directly by presenter(),
   * getFilters and getChainsFilterInteractor.
   */
  private final ChainsPickerDependencies chainsPickerDependencies;

  /**
   * Every provider field from here through stringProvider is read only in initialize, as input to
   * the factories. presenter() calls the dependencies directly instead.
   */
  private Provider<BuildInfo> buildInfoProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<FiltersRepository> filtersRepositoryProvider;

  private Provider<Filters> provideFiltersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<Sort> provideSortProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<FiltersInteractor> filtersInteractorProvider;

  private DaggerChainsPickerComponent(FiltersComponent.FiltersModule filtersModuleParam,
      ChainsPickerDependencies chainsPickerDependenciesParam) {
    this.chainsPickerDependencies = chainsPickerDependenciesParam;
    this.filtersModule = filtersModuleParam;
    initialize(filtersModuleParam, chainsPickerDependenciesParam);
  }

  public static ChainsPickerComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final FiltersComponent.FiltersModule filtersModuleParam,
      final ChainsPickerDependencies chainsPickerDependenciesParam) {
    // Assignment order follows use. filtersRepositoryProvider must exist before the filters and
    // sort factories capture it. All seven inputs must be set before
    // FiltersInteractor_Factory.create, since create keeps the references it is passed at that
    // moment.
    this.buildInfoProvider = new ChainsPickerDependencies_buildInfo(chainsPickerDependenciesParam);
    this.deviceInfoProvider = new ChainsPickerDependencies_deviceInfo(chainsPickerDependenciesParam);
    this.filtersRepositoryProvider = new ChainsPickerDependencies_filtersRepository(chainsPickerDependenciesParam);
    this.provideFiltersProvider = FiltersComponent_FiltersModule_ProvideFiltersFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.searchRepositoryProvider = new ChainsPickerDependencies_searchRepository(chainsPickerDependenciesParam);
    this.provideSortProvider = FiltersComponent_FiltersModule_ProvideSortFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.stringProvider = new ChainsPickerDependencies_stringProvider(chainsPickerDependenciesParam);
    // DoubleCheck builds the FiltersInteractor lazily, once per component. Every
    // ChainsFilterInteractor made by this component shares it, even though those interactors are
    // themselves new on each call.
    this.filtersInteractorProvider = DoubleCheck.provider(FiltersInteractor_Factory.create(buildInfoProvider, deviceInfoProvider, provideFiltersProvider, filtersRepositoryProvider, searchRepositoryProvider, provideSortProvider, stringProvider));
  }

  @Override
  public ChainsPickerPresenter presenter() {
    // Nothing here is cached. Two presenter() calls yield two presenters, each with its own
    // ChainsFilterInteractor, and the dependencies are queried again each time. Java evaluates
    // arguments left to right, so the interactor is built before the schedulers are read. A null
    // from either ends the call with a NullPointerException.
    return new ChainsPickerPresenter(getChainsFilterInteractor(), Preconditions.checkNotNull(chainsPickerDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  private Filters getFilters() {
    // Calls the module's static provide method with this component's module and a freshly read
    // repository, bypassing provideFiltersProvider.
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(filtersModule, Preconditions.checkNotNull(chainsPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private ChainsFilterInteractor getChainsFilterInteractor() {
    // Filters, the search repository and strings are read from the dependencies on every call. The
    // filters interactor comes from the cached provider, so it is the only argument shared across
    // calls.
    return new ChainsFilterInteractor(getFilters(), Preconditions.checkNotNull(chainsPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"), filtersInteractorProvider.get(), Preconditions.checkNotNull(chainsPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Factory implements ChainsPickerComponent.Factory {
    @Override
    public ChainsPickerComponent create(ChainsPickerDependencies chainsPickerDependencies) {
      Preconditions.checkNotNull(chainsPickerDependencies);
      // Each component gets a new FiltersModule, and callers cannot supply their own.
      return new DaggerChainsPickerComponent(new FiltersComponent.FiltersModule(), chainsPickerDependencies);
    }
  }

  /**
   * Each of these adapters asks the dependencies object again on every get(). It turns a null into
   * a NullPointerException with the shown message.
   */
  private static class ChainsPickerDependencies_buildInfo implements Provider<BuildInfo> {
    private final ChainsPickerDependencies chainsPickerDependencies;

    ChainsPickerDependencies_buildInfo(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(chainsPickerDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChainsPickerDependencies_deviceInfo implements Provider<DeviceInfo> {
    private final ChainsPickerDependencies chainsPickerDependencies;

    ChainsPickerDependencies_deviceInfo(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(chainsPickerDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChainsPickerDependencies_filtersRepository implements Provider<FiltersRepository> {
    private final ChainsPickerDependencies chainsPickerDependencies;

    ChainsPickerDependencies_filtersRepository(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(chainsPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChainsPickerDependencies_searchRepository implements Provider<SearchRepository> {
    private final ChainsPickerDependencies chainsPickerDependencies;

    ChainsPickerDependencies_searchRepository(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(chainsPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChainsPickerDependencies_stringProvider implements Provider<StringProvider> {
    private final ChainsPickerDependencies chainsPickerDependencies;

    ChainsPickerDependencies_stringProvider(ChainsPickerDependencies chainsPickerDependencies) {
      this.chainsPickerDependencies = chainsPickerDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(chainsPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
