/*
 * Builds a SortItemPresenter, together with the SortItemInteractor it depends on, from objects
 * exposed by a parent FiltersComponent. factory() returns a Factory whose create checks that the
 * parent is non-null and then constructs the component. The constructor wires every provider once,
 * in initialize. Each nested adapter forwards get() to one parent accessor and rejects null. The
 * interactor and presenter providers are wrapped in DoubleCheck, so one component instance hands
 * out a single presenter built on a single interactor.
 */
package com.calbelor.ui.screen.filters.sort;

import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Nothing is built at construction time; the parent's accessors are first called inside the first
 * presenter() call.
 */
public final class DaggerSortItemComponent implements SortItemComponent {
  private Provider<FiltersRouter> routerProvider;

  private Provider<Sort> sortProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Memoized by DoubleCheck; only the presenter factory reads it, so the interactor is created
   * once per component.
   */
  private Provider<SortItemInteractor> sortItemInteractorProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SortItemPresenter> sortItemPresenterProvider;

  private DaggerSortItemComponent(FiltersComponent filtersComponentParam) {
    initialize(filtersComponentParam);
  }

  public static SortItemComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent filtersComponentParam) {
    // Adapters only store the parent reference, so it is queried lazily, each time an adapter's
    // get() runs.
    this.routerProvider = new com_calbelor_ui_screen_filters_FiltersComponent_router(filtersComponentParam);
    this.sortProvider = new com_calbelor_ui_screen_filters_FiltersComponent_sort(filtersComponentParam);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    // sortProvider, stringProvider and searchRepositoryProvider must be assigned before this line,
    // because create captures their current field values; if they were assigned later, the factory
    // would hold nulls and fail with NullPointerException on its first get().
    this.sortItemInteractorProvider = DoubleCheck.provider(SortItemInteractor_Factory.create(sortProvider, stringProvider, searchRepositoryProvider));
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    // The raw cast lets Provider<SortItemInteractor> pass where
    // Provider<SortItemContract.Interactor> is expected, since Java generics treat the two as
    // unrelated; the resulting unchecked warning is what the annotation on initialize suppresses.
    this.sortItemPresenterProvider = DoubleCheck.provider(SortItemPresenter_Factory.create(routerProvider, (Provider) sortItemInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public SortItemPresenter presenter() {
    return sortItemPresenterProvider.get();
  }

  /**
   * Holds no cached value of its own; repeated get() calls re-ask the parent, and only the
   * DoubleCheck wrappers above limit how often that happens.
   */
  private static class com_calbelor_ui_screen_filters_FiltersComponent_router implements Provider<FiltersRouter> {
    private final FiltersComponent filtersComponent;

    com_calbelor_ui_screen_filters_FiltersComponent_router(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      // If the parent returns null, this throws NullPointerException with the given message
      // instead of passing null into a constructor.
      return Preconditions.checkNotNull(filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_ui_screen_filters_FiltersComponent_sort implements Provider<Sort> {
    private final FiltersComponent filtersComponent;

    com_calbelor_ui_screen_filters_FiltersComponent_sort(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Sort get() {
      return Preconditions.checkNotNull(filtersComponent.sort(), "Cannot return null from a non-@Nullable component method");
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

  private static final class Factory implements SortItemComponent.Factory {
    @Override
    public SortItemComponent create(FiltersComponent filtersComponentParam) {
      // Fails fast on a null parent; otherwise the error would only appear on the first
      // presenter() call, inside an adapter.
      Preconditions.checkNotNull(filtersComponentParam);
      return new DaggerSortItemComponent(filtersComponentParam);
    }
  }
}
