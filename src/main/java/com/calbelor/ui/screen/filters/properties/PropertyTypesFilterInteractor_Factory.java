/*
 * Creates PropertyTypesFilterInteractor instances from three providers. get() asks each provider
 * for a value every time and passes the values, in constructor order, to newInstance, so every
 * call yields a new interactor. create only wraps the providers, while newInstance builds an
 * interactor from ready values without any provider.
 */
package com.calbelor.ui.screen.filters.properties;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyTypesFilterInteractor_Factory implements Factory<PropertyTypesFilterInteractor> {
  private final Provider<Filters> filtersProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public PropertyTypesFilterInteractor_Factory(Provider<Filters> filtersProvider,
      Provider<StringProvider> stringProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.filtersProvider = filtersProvider;
    this.stringProvider = stringProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public PropertyTypesFilterInteractor get() {
    // Provider values are fetched in argument order: filters, string provider, then search
    // repository.
    return newInstance(filtersProvider.get(), stringProvider.get(), searchRepositoryProvider.get());
  }

  public static PropertyTypesFilterInteractor_Factory create(Provider<Filters> filtersProvider,
      Provider<StringProvider> stringProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new PropertyTypesFilterInteractor_Factory(filtersProvider, stringProvider, searchRepositoryProvider);
  }

  public static PropertyTypesFilterInteractor newInstance(Filters filters,
      StringProvider stringProvider, SearchRepository searchRepository) {
    return new PropertyTypesFilterInteractor(filters, stringProvider, searchRepository);
  }
}
