/*
 * Implements PropertyTypesFilterComponent on top of a parent FiltersComponent. The factory stores
 * the parent. Each presenter() call builds a new PropertyTypesFilterInteractor from the parent's
 * filters, string provider and search repository, then a new PropertyTypesFilterPresenter with the
 * parent's RxSchedulers. Nothing is cached, so two calls return two separate presenters.
 */
package com.calbelor.ui.screen.filters.properties;

import com.calbelor.ui.screen.filters.FiltersComponent;

import dagger.internal.Preconditions;

public final class DaggerPropertyTypesFilterComponent implements PropertyTypesFilterComponent {
  private final FiltersComponent filtersComponent;

  private DaggerPropertyTypesFilterComponent(FiltersComponent filtersComponentParam) {
    this.filtersComponent = filtersComponentParam;
  }

  public static PropertyTypesFilterComponent.Factory factory() {
    return new DaggerPropertyTypesFilterComponent.Factory();
  }

  private PropertyTypesFilterInteractor getPropertyTypesFilterInteractor() {
    // Each parent accessor is null-checked, so a parent returning null fails here with that
    // message instead of inside the interactor.
    return new PropertyTypesFilterInteractor(Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(filtersComponent.searchRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PropertyTypesFilterPresenter presenter() {
    return new PropertyTypesFilterPresenter(getPropertyTypesFilterInteractor(), Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Factory implements PropertyTypesFilterComponent.Factory {
    @Override
    public PropertyTypesFilterComponent create(FiltersComponent filtersComponent) {
      // A null parent is rejected at creation rather than on the first presenter() call.
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerPropertyTypesFilterComponent(filtersComponent);
    }
  }
}
