/*
 * Builds ChainsFilterInteractor instances for Dagger from four providers: filters, the search
 * repository, the shared filters interactor and strings. create wraps the providers in a factory.
 * Each get() pulls one value from every provider and hands them to newInstance, so every call
 * yields a fresh interactor rather than a cached one.
 */
package com.calbelor.ui.screen.filters.chain;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory holds no state besides its providers, so any caching comes from wrapping it, as the
 * components here do with DoubleCheck for other factories.
 */
public final class ChainsFilterInteractor_Factory implements Factory<ChainsFilterInteractor> {
  private final Provider<Filters> filtersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FiltersInteractor> filtersInteractorProvider;

  private final Provider<StringProvider> stringsProvider;

  public ChainsFilterInteractor_Factory(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringsProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersInteractorProvider = filtersInteractorProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public ChainsFilterInteractor get() {
    // Providers are asked in constructor-argument order. An exception from any of them propagates,
    // and no interactor is built.
    return newInstance(filtersProvider.get(), searchRepositoryProvider.get(), filtersInteractorProvider.get(), stringsProvider.get());
  }

  public static ChainsFilterInteractor_Factory create(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringsProvider) {
    return new ChainsFilterInteractor_Factory(filtersProvider, searchRepositoryProvider, filtersInteractorProvider, stringsProvider);
  }

  /**
   * This is static so that a caller already holding the four values can build the interactor
   * without going through providers.
   */
  public static ChainsFilterInteractor newInstance(Filters filters,
      SearchRepository searchRepository, FiltersInteractor filtersInteractor,
      StringProvider strings) {
    return new ChainsFilterInteractor(filters, searchRepository, filtersInteractor, strings);
  }
}
