/*
 * Turns SearchScreenModule.searchInitialData into a provider of SearchInitialData. It holds the
 * module instance directly and gets the SearchRepository through a provider. Each get() reads the
 * repository and calls the module method again, so nothing is cached here.
 */
package com.calbelor.ui.screen.search;

import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchInitialData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchScreenModule_SearchInitialDataFactory implements Factory<SearchInitialData> {
  private final SearchScreenModule module;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public SearchScreenModule_SearchInitialDataFactory(SearchScreenModule module,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchInitialData get() {
    return searchInitialData(module, searchRepositoryProvider.get());
  }

  public static SearchScreenModule_SearchInitialDataFactory create(SearchScreenModule module,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchScreenModule_SearchInitialDataFactory(module, searchRepositoryProvider);
  }

  public static SearchInitialData searchInitialData(SearchScreenModule instance,
      SearchRepository searchRepository) {
    // If the module method returns null, this throws a NullPointerException with the message
    // shown, so every value returned here is non-null.
    return Preconditions.checkNotNull(instance.searchInitialData(searchRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
