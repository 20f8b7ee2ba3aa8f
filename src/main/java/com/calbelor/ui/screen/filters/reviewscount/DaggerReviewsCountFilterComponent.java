/*
 * Supplies a ReviewsCountFilterPresenter built from a parent FiltersComponent. initialize wires
 * adapters for filters and the search repository into a DoubleCheck-wrapped interactor factory, so
 * one interactor is shared by every presenter from a component instance. presenter, in contrast,
 * constructs a new presenter on each call and reads rxSchedulers straight from the stored parent,
 * which is why the parent is also kept in a field.
 */
package com.calbelor.ui.screen.filters.reviewscount;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReviewsCountFilterComponent implements ReviewsCountFilterComponent {
  /**
   * Kept so that presenter can fetch rxSchedulers at call time; the other dependencies go through
   * the providers.
   */
  private final FiltersComponent filtersComponent;

  private Provider<Filters> filtersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<ReviewsCountFilterInteractor> reviewsCountFilterInteractorProvider;

  private DaggerReviewsCountFilterComponent(FiltersComponent filtersComponentParam) {
    this.filtersComponent = filtersComponentParam;
    initialize(filtersComponentParam);
  }

  public static ReviewsCountFilterComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final FiltersComponent filtersComponentParam) {
    this.filtersProvider = new FiltersComponentFilters(filtersComponentParam);
    this.searchRepositoryProvider = new FiltersComponentSearchRepository(filtersComponentParam);
    // The interactor is cached after its first get, so filters and searchRepository are read from
    // the parent once, on the first presenter call.
    this.reviewsCountFilterInteractorProvider =
        DoubleCheck.provider(
            ReviewsCountFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider));
  }

  @Override
  public ReviewsCountFilterPresenter presenter() {
    // Each call returns a fresh presenter that shares the cached interactor; a null rxSchedulers
    // from the parent throws NullPointerException here.
    return new ReviewsCountFilterPresenter(
        reviewsCountFilterInteractorProvider.get(),
        Preconditions.checkNotNull(
            filtersComponent.rxSchedulers(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private static class FiltersComponentFilters implements Provider<Filters> {
    private final FiltersComponent filtersComponent;

    FiltersComponentFilters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNull(
          filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentSearchRepository implements Provider<SearchRepository> {
    private final FiltersComponent filtersComponent;

    FiltersComponentSearchRepository(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(
          filtersComponent.searchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Factory implements ReviewsCountFilterComponent.Factory {
    @Override
    public ReviewsCountFilterComponent create(FiltersComponent filtersComponent) {
      // A null parent is rejected at creation instead of at the first provider call.
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerReviewsCountFilterComponent(filtersComponent);
    }
  }
}
