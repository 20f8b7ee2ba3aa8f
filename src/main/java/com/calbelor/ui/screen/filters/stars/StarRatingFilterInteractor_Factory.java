/*
 * Creates StarRatingFilterInteractor objects from providers of Filters and SearchRepository. Each
 * get() asks both providers and calls the constructor, building a new interactor on every call.
 * The star-rating component keeps a single instance by wrapping this factory in DoubleCheck.
 */
package com.calbelor.ui.screen.filters.stars;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarRatingFilterInteractor_Factory implements Factory<StarRatingFilterInteractor> {
  private final Provider<Filters> filtersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public StarRatingFilterInteractor_Factory(Provider<Filters> filtersProvider,
                                            Provider<SearchRepository> searchRepositoryProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public StarRatingFilterInteractor get() {
    // Filters is obtained before the repository; if it throws, the repository provider is never
    // called.
    return newInstance(filtersProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * Stores the providers only; no value is requested until get().
   */
  public static StarRatingFilterInteractor_Factory create(Provider<Filters> filtersProvider,
                                                          Provider<SearchRepository> searchRepositoryProvider) {
    return new StarRatingFilterInteractor_Factory(filtersProvider, searchRepositoryProvider);
  }

  /**
   * Builds an interactor from values already at hand, without providers.
   */
  public static StarRatingFilterInteractor newInstance(Filters filters,
                                                       SearchRepository searchRepository) {
    return new StarRatingFilterInteractor(filters, searchRepository);
  }
}
