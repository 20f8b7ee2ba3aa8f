/*
 * Supplies SearchInitialData by passing the search repository to
 * PriceFilterCardModule.provideSearchInitialData. get() resolves the repository provider on every
 * call and defers to the static provideSearchInitialData. That method throws NullPointerException
 * with a fixed message if the module returns null, so callers never receive null data.
 */
package com.calbelor.ui.screen.search.list.card.price;

import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchInitialData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PriceFilterCardModule_ProvideSearchInitialDataFactory implements Factory<SearchInitialData> {
  private final PriceFilterCardModule module;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public PriceFilterCardModule_ProvideSearchInitialDataFactory(PriceFilterCardModule module,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchInitialData get() {
    // The repository is looked up anew on each call, so the data comes from whatever repository
    // the provider returns at that moment.
    return provideSearchInitialData(module, searchRepositoryProvider.get());
  }

  public static PriceFilterCardModule_ProvideSearchInitialDataFactory create(
      PriceFilterCardModule module, Provider<SearchRepository> searchRepositoryProvider) {
    return new PriceFilterCardModule_ProvideSearchInitialDataFactory(module, searchRepositoryProvider);
  }

  public static SearchInitialData provideSearchInitialData(PriceFilterCardModule instance,
      SearchRepository searchRepository) {
    return Preconditions.checkNotNull(instance.provideSearchInitialData(searchRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
