/*
 * Creates ReviewsCountFilterInteractor objects from a Filters provider and a SearchRepository
 * provider. get reads both providers on each call and returns a new interactor without caching.
 * create wraps the constructor, and newInstance builds an interactor from values already in hand.
 */
package com.calbelor.ui.screen.filters.reviewscount;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewsCountFilterInteractor_Factory implements Factory<ReviewsCountFilterInteractor> {
  private final Provider<Filters> filtersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public ReviewsCountFilterInteractor_Factory(
      Provider<Filters> filtersProvider, Provider<SearchRepository> searchRepositoryProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public ReviewsCountFilterInteractor get() {
    // Java evaluates arguments left to right, so Filters is fetched before SearchRepository; if
    // both providers would throw, the exception comes from the filters provider.
    return newInstance(filtersProvider.get(), searchRepositoryProvider.get());
  }

  public static ReviewsCountFilterInteractor_Factory create(
      Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new ReviewsCountFilterInteractor_Factory(filtersProvider, searchRepositoryProvider);
  }

  public static ReviewsCountFilterInteractor newInstance(
      Filters filters, SearchRepository searchRepository) {
    return new ReviewsCountFilterInteractor(filters, searchRepository);
  }
}
