/*
 * Implements RatingFilterComponent from a RatingFilterDependencies object and a FiltersModule that
 * the factory creates itself. Each presenter() call runs getFilters, then
 * getRatingFilterInteractor, then the presenter constructor, so Filters come from the module's
 * provideFilters applied to the dependencies' filters repository. Nothing is reused between calls.
 */
package com.calbelor.ui.screen.filters.rating;

import com.calbelor.core.filters.Filters;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;

import dagger.internal.Preconditions;

public final class DaggerRatingFilterComponent implements RatingFilterComponent {
  private final RatingFilterDependencies ratingFilterDependencies;

  private final FiltersComponent.FiltersModule filtersModule;

  private DaggerRatingFilterComponent(FiltersComponent.FiltersModule filtersModuleParam,
      RatingFilterDependencies ratingFilterDependenciesParam) {
    this.ratingFilterDependencies = ratingFilterDependenciesParam;
    this.filtersModule = filtersModuleParam;
  }

  public static RatingFilterComponent.Factory factory() {
    return new DaggerRatingFilterComponent.Factory();
  }

  private Filters getFilters() {
    // provideFilters is called anew on each use, and the repository is null-checked first.
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(filtersModule, Preconditions.checkNotNull(ratingFilterDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private RatingFilterInteractor getRatingFilterInteractor() {
    // The search repository is null-checked before it reaches the interactor, so a null from the
    // dependencies fails here.
    return new RatingFilterInteractor(getFilters(), Preconditions.checkNotNull(ratingFilterDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public RatingFilterPresenter<RatingFilterContract.View> presenter() {
    return new RatingFilterPresenter<>(getRatingFilterInteractor(), Preconditions.checkNotNull(ratingFilterDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Factory implements RatingFilterComponent.Factory {
    @Override
    public RatingFilterComponent create(RatingFilterDependencies ratingFilterDependencies) {
      Preconditions.checkNotNull(ratingFilterDependencies);
      // Only the dependencies come from the caller; the module is a new instance for each
      // component.
      return new DaggerRatingFilterComponent(new FiltersComponent.FiltersModule(), ratingFilterDependencies);
    }
  }
}
