/*
 * Creates RatingFilterInteractor instances from providers of Filters and SearchRepository. get()
 * reads both providers each time and delegates to newInstance, so each call returns a new
 * interactor.
 */
package com.calbelor.ui.screen.filters.rating;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingFilterInteractor_Factory implements Factory<RatingFilterInteractor> {
  private final Provider<Filters> filtersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public RatingFilterInteractor_Factory(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public RatingFilterInteractor get() {
    return newInstance(filtersProvider.get(), searchRepositoryProvider.get());
  }

  public static RatingFilterInteractor_Factory create(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new RatingFilterInteractor_Factory(filtersProvider, searchRepositoryProvider);
  }

  public static RatingFilterInteractor newInstance(Filters filters,
      SearchRepository searchRepository) {
    // Builds the interactor directly from ready values without going through any provider.
    return new RatingFilterInteractor(filters, searchRepository);
  }
}
