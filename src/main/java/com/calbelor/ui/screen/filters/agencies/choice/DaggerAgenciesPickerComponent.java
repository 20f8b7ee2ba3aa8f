/*
 * Wires the agencies picker screen: presenter() builds an AgenciesPickerPresenter from an
 * AgenciesFilterInteractor and the RxSchedulers taken from AgenciesPickerDependencies. The
 * interactor is rebuilt on every presenter() call, using a fresh Filters value from the module.
 * The FiltersInteractor it wraps is created once per component through a DoubleCheck provider set
 * up in initialize(). The nested Provider classes adapt each dependency method to a Provider that
 * re-reads that method and rejects null on every get().
 */
package com.calbelor.ui.screen.filters.agencies.choice;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideSortFactory;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersInteractor_Factory;
import com.calbelor.ui.screen.filters.agencies.AgenciesFilterInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAgenciesPickerComponent implements AgenciesPickerComponent {
  /**
   * Source of every outside service. The private getters read it directly, and the nested adapter
   * providers read it lazily.
   */
  private final AgenciesPickerDependencies agenciesPickerDependencies;

  /**
   * The Factory creates a new module for each component, so module instances are not shared
   * between components.
   */
  private final FiltersComponent.FiltersModule filtersModule;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<FiltersRepository> filtersRepositoryProvider;

  private Provider<Filters> provideFiltersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<Sort> provideSortProvider;

  private Provider<StringProvider> stringProvider;

  /**
   * Holds the memoized provider, so every presenter built by one component instance shares a
   * single FiltersInteractor.
   */
  private Provider<FiltersInteractor> filtersInteractorProvider;

  /**
   * initialize() runs inside the constructor so that filtersInteractorProvider is assigned before
   * any presenter() call; otherwise getAgenciesFilterInteractor() would read a null field.
   */
  private DaggerAgenciesPickerComponent(FiltersComponent.FiltersModule filtersModuleParam,
      AgenciesPickerDependencies agenciesPickerDependenciesParam) {
    this.agenciesPickerDependencies = agenciesPickerDependenciesParam;
    this.filtersModule = filtersModuleParam;
    initialize(filtersModuleParam, agenciesPickerDependenciesParam);
  }

  /**
   * This is the only way to obtain a component, since the constructor is private.
   */
  public static AgenciesPickerComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Asks the module for a new Filters on each call, reading the repository eagerly.
   * Preconditions.checkNotNull throws NullPointerException with the given message if the
   * dependency returns null.
   */
  private Filters getFilters() {
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(
        filtersModule,
        Preconditions.checkNotNull(
            agenciesPickerDependencies.filtersRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new AgenciesFilterInteractor per call. Filters, SearchRepository and StringProvider
   * are read on the spot, while the FiltersInteractor comes from the cached provider, so two
   * interactors built here share one FiltersInteractor.
   */
  private AgenciesFilterInteractor getAgenciesFilterInteractor() {
    return new AgenciesFilterInteractor(
        getFilters(),
        Preconditions.checkNotNull(
            agenciesPickerDependencies.searchRepository(),
            "Cannot return null from a non-@Nullable component method"),
            filtersInteractorProvider.get(),
        Preconditions.checkNotNull(
            agenciesPickerDependencies.stringProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent.FiltersModule filtersModuleParam,
      final AgenciesPickerDependencies agenciesPickerDependenciesParam) {
    // These adapters do not call the dependencies yet; each lookup happens only when their get()
    // runs.
    this.buildInfoProvider = new com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_buildInfo(agenciesPickerDependenciesParam);
    this.deviceInfoProvider = new com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_deviceInfo(agenciesPickerDependenciesParam);
    this.filtersRepositoryProvider = new com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_filtersRepository(agenciesPickerDependenciesParam);
    // filtersRepositoryProvider must be assigned before this line and the sort line, because
    // create() receives the field's current value; reordering would pass null.
    this.provideFiltersProvider = FiltersComponent_FiltersModule_ProvideFiltersFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_searchRepository(agenciesPickerDependenciesParam);
    this.provideSortProvider = FiltersComponent_FiltersModule_ProvideSortFactory.create(filtersModuleParam, filtersRepositoryProvider);
    this.stringProvider = new com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_stringProvider(agenciesPickerDependenciesParam);
    // DoubleCheck wraps the factory so the first get() builds the FiltersInteractor and later
    // calls return that same instance. All seven providers it takes must already be assigned
    // above, which is why this line comes last.
    this.filtersInteractorProvider = DoubleCheck.provider(FiltersInteractor_Factory.create(buildInfoProvider, deviceInfoProvider, provideFiltersProvider, filtersRepositoryProvider, searchRepositoryProvider, provideSortProvider, stringProvider));
  }

  /**
   * Each call returns a new presenter with a new AgenciesFilterInteractor; only the
   * FiltersInteractor inside it is reused.
   */
  @Override
  public AgenciesPickerPresenter presenter() {
    return new AgenciesPickerPresenter(
        getAgenciesFilterInteractor(),
        Preconditions.checkNotNull(
            agenciesPickerDependencies.rxSchedulers(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Rejects null dependencies before anything else, then pairs them with a new FiltersModule.
   */
  private static final class Factory implements AgenciesPickerComponent.Factory {
    @Override
    public AgenciesPickerComponent create(AgenciesPickerDependencies agenciesPickerDependencies) {
      Preconditions.checkNotNull(agenciesPickerDependencies);
      return new DaggerAgenciesPickerComponent(new FiltersComponent.FiltersModule(), agenciesPickerDependencies);
    }
  }

  /**
   * Adapters like this one let the Provider-based FiltersInteractor_Factory reach a dependency
   * method. get() calls that method anew each time and throws NullPointerException with the
   * message shown if it returns null, so nothing is cached here.
   */
  private static class com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_buildInfo implements Provider<BuildInfo> {
    private final AgenciesPickerDependencies agenciesPickerDependencies;

    com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_buildInfo(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(agenciesPickerDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_deviceInfo implements Provider<DeviceInfo> {
    private final AgenciesPickerDependencies agenciesPickerDependencies;

    com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_deviceInfo(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(agenciesPickerDependencies.deviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_filtersRepository implements Provider<FiltersRepository> {
    private final AgenciesPickerDependencies agenciesPickerDependencies;

    com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_filtersRepository(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public FiltersRepository get() {
      return Preconditions.checkNotNull(agenciesPickerDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_searchRepository implements Provider<SearchRepository> {
    private final AgenciesPickerDependencies agenciesPickerDependencies;

    com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_searchRepository(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(agenciesPickerDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for StringProvider; getAgenciesFilterInteractor reads stringProvider() directly
   * rather than through this adapter.
   */
  private static class com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_stringProvider implements Provider<StringProvider> {
    private final AgenciesPickerDependencies agenciesPickerDependencies;

    com_calbelor_ui_screen_filters_agencies_choice_AgenciesPickerDependencies_stringProvider(AgenciesPickerDependencies agenciesPickerDependencies) {
      this.agenciesPickerDependencies = agenciesPickerDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(agenciesPickerDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
