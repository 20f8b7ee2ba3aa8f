/*
 * Builds AgenciesFilterInteractor instances from providers of the shared Filters, a
 * SearchRepository, the parent FiltersInteractor and a StringProvider. The four providers are
 * captured at construction and left untouched until get. get resolves them in the order the
 * interactor constructor takes them and forwards the values to newInstance.
 */
package com.calbelor.ui.screen.filters.agencies;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgenciesFilterInteractor_Factory implements Factory<AgenciesFilterInteractor> {
  private final Provider<Filters> filtersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FiltersInteractor> filtersInteractorProvider;

  private final Provider<StringProvider> stringsProvider;

  public AgenciesFilterInteractor_Factory(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringsProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersInteractorProvider = filtersInteractorProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Each call yields a new interactor, since the factory keeps no instance;
   * DaggerAgenciesFilterComponent does not memoize this factory, only the presenter built from it.
   */
  @Override
  public AgenciesFilterInteractor get() {
    return newInstance(filtersProvider.get(), searchRepositoryProvider.get(), filtersInteractorProvider.get(), stringsProvider.get());
  }

  public static AgenciesFilterInteractor_Factory create(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringsProvider) {
    return new AgenciesFilterInteractor_Factory(filtersProvider, searchRepositoryProvider, filtersInteractorProvider, stringsProvider);
  }

  /**
   * Takes already-resolved values, so a caller that holds the dependencies can build an interactor
   * without any providers.
   */
  public static AgenciesFilterInteractor newInstance(Filters filters,
      SearchRepository searchRepository, FiltersInteractor interactor, StringProvider stringsProvider) {
    return new AgenciesFilterInteractor(filters, searchRepository, interactor, stringsProvider);
  }
}
