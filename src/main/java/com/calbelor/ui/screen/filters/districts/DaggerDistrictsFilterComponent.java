/*
 * Assembles the districts filter screen's object graph as a child of a FiltersComponent. factory()
 * hands out a Factory whose create() rejects a null parent and then runs initialize().
 * initialize() wires bridge providers that call the parent's accessor methods, feeds four of them
 * into the DistrictsFilterInteractor factory, and feeds that factory plus two more bridges into a
 * presenter factory wrapped in DoubleCheck. presenter() is the only way out and returns one shared
 * presenter per component instance. No parent method is called until the presenter is first
 * requested.
 */
package com.calbelor.ui.screen.filters.districts;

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

/**
 * Needed for the raw Provider cast in initialize(), which would otherwise raise an unchecked
 * warning.
 */
@SuppressWarnings("unchecked")
public final class DaggerDistrictsFilterComponent implements DistrictsFilterComponent {
  /**
   * Six of these fields wrap parent accessors; only the interactor and presenter providers are
   * built in this class. All are set once, in initialize().
   */
  private Provider<Filters> filtersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<FiltersInteractor> interactorProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<DistrictsFilterInteractor> districtsFilterInteractorProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<FiltersRouter> routerProvider;

  private Provider<DistrictsFilterPresenter> districtsFilterPresenterProvider;

  private DaggerDistrictsFilterComponent(FiltersComponent filtersComponentParam) {
    initialize(filtersComponentParam);

  }

  public static DistrictsFilterComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The order matters because each create() stores the provider references it receives at that
   * moment. A field passed while still null would leave a null provider inside the factory, which
   * would fail at the first get().
   */
  private void initialize(final FiltersComponent filtersComponentParam){
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    this.interactorProvider = new com_calbelor_ui_screen_filters_FiltersComponent_interactor(filtersComponentParam);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    // This provider is not scoped, so each get() on it builds a new interactor. Within this class
    // only the DoubleCheck-wrapped presenter factory reads it, so one interactor is built per
    // component.
    this.districtsFilterInteractorProvider = DistrictsFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider, interactorProvider, stringProvider);
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    // The raw cast lets the provider of the concrete DistrictsFilterInteractor go where the
    // factory declares Provider<DistrictsFilterContract.Interactor>. DoubleCheck makes the first
    // get() build the presenter and every later get() return that same object, locking so that
    // concurrent first calls still yield one.
    this.districtsFilterPresenterProvider = DoubleCheck.provider(DistrictsFilterPresenter_Factory.create((Provider) districtsFilterInteractorProvider, rxSchedulersProvider, routerProvider));
  }

  @Override
  public DistrictsFilterPresenter presenter() {
    // The first call triggers the whole chain (parent accessors, interactor, then presenter);
    // later calls just return the stored presenter.
    return districtsFilterPresenterProvider.get();
  }

  private static final class Factory implements DistrictsFilterComponent.Factory {
    @Override
    public DistrictsFilterComponent create(FiltersComponent filtersComponent) {
      // Fails fast with a NullPointerException on a null parent, instead of failing at the first
      // presenter() call.
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerDistrictsFilterComponent(filtersComponent);
    }
  }

  /**
   * Each nested bridge below asks the parent on every get(). A null answer throws a
   * NullPointerException with the given message rather than passing null into a constructor.
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_filters implements Provider<Filters> {
    private final FiltersComponent filtersComponent;

    com_calbelor_ui_screen_filters_FiltersComponent_filters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_ui_screen_filters_FiltersComponent_searchRepository implements Provider<SearchRepository> {
    private final FiltersComponent filtersComponent;

    com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(FiltersComponent filtersComponent) {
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

    com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers implements Provider<RxSchedulers> {
    private final FiltersComponent filtersComponent;

    com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
