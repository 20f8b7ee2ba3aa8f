/*
 * Builds the object graph for the agencies filter screen on top of a parent FiltersComponent. Six
 * small bridge providers forward to the parent's accessor methods, initialize wires the interactor
 * and presenter factories to them, and presenter() exposes the result. The parent's methods run
 * only when a provider's get runs, not during wiring. Instances come only through
 * factory().create, which rejects a null parent before construction.
 */
package com.calbelor.ui.screen.filters.agencies;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAgenciesFilterComponent implements AgenciesFilterComponent {
  private Provider<Filters> filtersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<FiltersInteractor> interactorProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<AgenciesFilterInteractor> agenciesFilterInteractorProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<FiltersRouter> routerProvider;

  private Provider<AgenciesFilterPresenter> agenciesFilterPresenterProvider;

  /**
   * Private, so construction goes through the nested Factory, which null-checks the parent first.
   */
  private DaggerAgenciesFilterComponent(FiltersComponent filtersComponentParam) {

    initialize(filtersComponentParam);

  }

  public static AgenciesFilterComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The annotation silences the unchecked warning raised by the raw Provider cast in the presenter
   * step.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent filtersComponentParam) {
    // Each bridge stores the parent component and defers calling it, so nothing is resolved here.
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    this.interactorProvider = new com_calbelor_ui_screen_filters_FiltersComponent_interactor(filtersComponentParam);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    // This step must follow the four assignments above, because create copies the current field
    // values; moving it earlier would give the factory null providers.
    this.agenciesFilterInteractorProvider = AgenciesFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider, interactorProvider, stringProvider);
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    // DoubleCheck memoizes the presenter, so every presenter() call on this component returns the
    // same instance, built on the first call together with the one interactor created for it. The
    // raw cast lets the Provider<AgenciesFilterInteractor> stand in for the
    // Provider<AgenciesFilterContract.Interactor> parameter, since generic types are invariant.
    // Like the interactor step, it reads fields that must already be assigned.
    this.agenciesFilterPresenterProvider = DoubleCheck.provider(AgenciesFilterPresenter_Factory.create((Provider) agenciesFilterInteractorProvider, rxSchedulersProvider, routerProvider));
  }

  @Override
  public AgenciesFilterPresenter presenter() {
    return agenciesFilterPresenterProvider.get();
  }

  private static final class Factory implements AgenciesFilterComponent.Factory {
    @Override
    public AgenciesFilterComponent create(FiltersComponent filtersComponent) {
      // A null parent fails here with a NullPointerException instead of failing later, when a
      // bridge first calls it.
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerAgenciesFilterComponent(filtersComponent);
    }
  }

  /**
   * There is one bridge per parent accessor, and all six share this shape, calling the parent on
   * every get rather than caching.
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_filters implements Provider<Filters> {
    private final FiltersComponent filtersComponent;

    com_calbelor_ui_screen_filters_FiltersComponent_filters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      // If the parent's filters() returns null, this throws a NullPointerException with this
      // message at lookup, so a missing binding surfaces where it is first needed.
      return Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_ui_screen_filters_FiltersComponent_searchRepository implements Provider<SearchRepository> {
    private final FiltersComponent filtersComponent;

    com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(filtersComponent.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_ui_screen_filters_FiltersComponent_interactor implements Provider<FiltersInteractor> {
    private final FiltersComponent filtersComponent;

    com_calbelor_ui_screen_filters_FiltersComponent_interactor(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersInteractor get() {
      return Preconditions.checkNotNull(filtersComponent.interactor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_ui_screen_filters_FiltersComponent_stringProvider implements Provider<StringProvider> {
    private final FiltersComponent filtersComponent;

    com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers implements Provider<RxSchedulers> {
    private final FiltersComponent filtersComponent;

    com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(
        FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This router feeds only the presenter factory, not the interactor.
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_router implements Provider<FiltersRouter> {
    private final FiltersComponent filtersComponent;

    com_calbelor_ui_screen_filters_FiltersComponent_router(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      return Preconditions.checkNotNull(filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
