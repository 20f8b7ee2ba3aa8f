/*
 * Builds a StarRatingFilterPresenter and the StarRatingFilterInteractor it uses from a parent
 * FiltersComponent. factory().create checks the parent and constructs the component; initialize
 * then wires adapters that read filters, searchRepository and rxSchedulers from the parent on
 * demand. The interactor and presenter providers are DoubleCheck-wrapped, giving one presenter per
 * component. Unlike the sort component, no router is passed to this presenter.
 */
package com.calbelor.ui.screen.filters.stars;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStarRatingFilterComponent implements StarRatingFilterComponent {
  private Provider<Filters> filtersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Memoized; it is reached only through the presenter factory, so one interactor exists per
   * component.
   */
  private Provider<StarRatingFilterInteractor> starRatingFilterInteractorProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<StarRatingFilterPresenter> starRatingFilterPresenterProvider;

  private DaggerStarRatingFilterComponent(FiltersComponent filtersComponentParam) {
    initialize(filtersComponentParam);
  }

  public static StarRatingFilterComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent filtersComponentParam) {
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_filters_FiltersComponent_searchRepository(filtersComponentParam);
    // filtersProvider and searchRepositoryProvider must already be assigned here, since their
    // current values are captured; assigning them later would leave nulls inside the factory.
    this.starRatingFilterInteractorProvider = DoubleCheck.provider(StarRatingFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider));
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    // The raw cast bridges Provider<StarRatingFilterInteractor> and
    // Provider<StarRatingFilterContract.Interactor>, which generics treat as unrelated, and the
    // annotation on initialize suppresses the warning.
    this.starRatingFilterPresenterProvider = DoubleCheck.provider(StarRatingFilterPresenter_Factory.create((Provider) starRatingFilterInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public StarRatingFilterPresenter presenter() {
    return starRatingFilterPresenterProvider.get();
  }

  private static class com_calbelor_ui_screen_filters_FiltersComponent_filters implements Provider<Filters> {
    private final FiltersComponent filtersComponent;

    com_calbelor_ui_screen_filters_FiltersComponent_filters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      // A null from the parent becomes a NullPointerException here rather than reaching the
      // interactor's constructor.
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

  private static final class Factory implements StarRatingFilterComponent.Factory {
    @Override
    public StarRatingFilterComponent create(FiltersComponent filtersComponentParam) {
      // Rejects a null parent immediately, before any provider is wired.
      Preconditions.checkNotNull(filtersComponentParam);
      return new DaggerStarRatingFilterComponent(filtersComponentParam);
    }
  }
}
