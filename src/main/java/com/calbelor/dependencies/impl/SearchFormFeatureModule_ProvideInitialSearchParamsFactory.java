/*
 * Supplies the initial search parameters for injection by delegating to a SearchFormFeatureModule
 * instance. Each get() call asks the module afresh, so nothing is cached and the result may be
 * null.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.sdk.model.SearchParams;

import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

public final class SearchFormFeatureModule_ProvideInitialSearchParamsFactory implements Factory<SearchParams> {
  private final SearchFormFeatureModule module;

  public SearchFormFeatureModule_ProvideInitialSearchParamsFactory(SearchFormFeatureModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public SearchParams get() {
    // A null from the module passes straight through to the caller, matching the @Nullable marker.
    return provideInitialSearchParams(module);
  }

  public static SearchFormFeatureModule_ProvideInitialSearchParamsFactory create(
      SearchFormFeatureModule module) {
    return new SearchFormFeatureModule_ProvideInitialSearchParamsFactory(module);
  }

  @Nullable
  public static SearchParams provideInitialSearchParams(SearchFormFeatureModule instance) {
    return instance.provideInitialSearchParams();
  }
}
