/*
 * Derives SearchParams by passing a SearchInitialData value to SearchScreenModule.searchParams.
 * The module is held as a plain instance, but the initial data comes through a provider that is
 * read on each get(). So every call runs the module method again with whatever SearchInitialData
 * the provider gives at that moment.
 */
package com.calbelor.ui.screen.search;

import com.calbelor.sdk.model.SearchInitialData;
import com.calbelor.sdk.model.SearchParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchScreenModule_SearchParamsFactory implements Factory<SearchParams> {
  private final SearchScreenModule module;

  private final Provider<SearchInitialData> searchInitialDataProvider;

  public SearchScreenModule_SearchParamsFactory(SearchScreenModule module,
      Provider<SearchInitialData> searchInitialDataProvider) {
    this.module = module;
    this.searchInitialDataProvider = searchInitialDataProvider;
  }

  @Override
  public SearchParams get() {
    return searchParams(module, searchInitialDataProvider.get());
  }

  public static SearchScreenModule_SearchParamsFactory create(SearchScreenModule module,
      Provider<SearchInitialData> searchInitialDataProvider) {
    return new SearchScreenModule_SearchParamsFactory(module, searchInitialDataProvider);
  }

  public static SearchParams searchParams(SearchScreenModule instance,
      SearchInitialData searchInitialData) {
    // A null result from the module is turned into a NullPointerException with the message shown
    // instead of being passed on.
    return Preconditions.checkNotNull(instance.searchParams(searchInitialData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
