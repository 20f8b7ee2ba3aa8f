/*
 * Builds the price filter presenter directly from a dependencies object, with no provider fields
 * or caching. Each presenter() call creates a new PriceFilterInteractor and a new presenter,
 * re-reading every dependency accessor. Each value is null-checked as it is read.
 */
package com.calbelor.ui.screen.filters.price;

import dagger.internal.Preconditions;

public final class DaggerPriceFilterComponent implements PriceFilterComponent {
  private final PriceFilterDependencies priceFilterDependencies;

  private DaggerPriceFilterComponent(PriceFilterDependencies priceFilterDependencies) {
    this.priceFilterDependencies = priceFilterDependencies;

  }

  public static PriceFilterComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public PriceFilterPresenter<PriceFilterContract.View> presenter() {
    // Java evaluates arguments left to right, so the interactor and its five dependencies are
    // resolved before rxSchedulers is queried. A null among them throws before schedulers are
    // touched.
    return new PriceFilterPresenter<PriceFilterContract.View>(getPriceFilterInteractor(), Preconditions.checkNotNull(priceFilterDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  private PriceFilterInteractor getPriceFilterInteractor() {
    // The five accessors are read in constructor order: search, filters, price formatter, currency
    // sign formatter, then profile preferences. The first one that returns null throws a
    // NullPointerException, and the later ones are not called.
    return new PriceFilterInteractor(Preconditions.checkNotNull(priceFilterDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterDependencies.priceFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterDependencies.currencySignFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Factory implements PriceFilterComponent.Factory {
    @Override
    public PriceFilterComponent create(PriceFilterDependencies priceFilterDependencies) {
      // A null dependencies object fails here, at creation, instead of at the first presenter()
      // call.
      Preconditions.checkNotNull(priceFilterDependencies);
      return new DaggerPriceFilterComponent(priceFilterDependencies);
    }
  }
}
