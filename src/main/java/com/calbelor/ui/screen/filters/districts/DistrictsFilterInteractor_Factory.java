/*
 * Produces DistrictsFilterInteractor objects from four providers: the current Filters, a
 * SearchRepository, the parent FiltersInteractor and a StringProvider. create() or the constructor
 * stores them. get() reads each provider once, in that order, and hands the results to
 * newInstance, which calls the interactor constructor. DaggerDistrictsFilterComponent supplies
 * these providers as bridges to its parent FiltersComponent.
 */
package com.calbelor.ui.screen.filters.districts;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistrictsFilterInteractor_Factory implements Factory<DistrictsFilterInteractor> {
  private final Provider<Filters> filtersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FiltersInteractor> filtersInteractorProvider;

  private final Provider<StringProvider> stringsProvider;

  public DistrictsFilterInteractor_Factory(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringsProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersInteractorProvider = filtersInteractorProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public DistrictsFilterInteractor get() {
    // Nothing is cached: two calls give two interactors, and each call re-reads all four
    // providers.
    return newInstance(filtersProvider.get(), searchRepositoryProvider.get(), filtersInteractorProvider.get(), stringsProvider.get());
  }

  public static DistrictsFilterInteractor_Factory create(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringsProvider) {
    return new DistrictsFilterInteractor_Factory(filtersProvider, searchRepositoryProvider, filtersInteractorProvider, stringsProvider);
  }

  /**
   * Takes its arguments in the same order that get() passes them, so reordering one means
   * reordering the other.
   */
  public static DistrictsFilterInteractor newInstance(Filters filters,
      SearchRepository searchRepository, FiltersInteractor filtersInteractor,
      StringProvider strings) {
    return new DistrictsFilterInteractor(filters, searchRepository, filtersInteractor, strings);
  }
}
