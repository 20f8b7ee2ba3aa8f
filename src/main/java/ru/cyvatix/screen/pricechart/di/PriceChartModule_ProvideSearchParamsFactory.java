/*
 * Derives the SearchParams for the price chart by passing the chart params, the search params
 * storage and the search params repository to the module's static method; a null result is
 * rejected. get resolves all three providers on every call, so each call derives the params again.
 * In the price chart component this factory sits under DoubleCheck. There the params are derived
 * only once, and the result is shared by the calculator, the formatter and the interactor.
 */
package ru.cyvatix.screen.pricechart.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.pricechart.model.PriceChartParams;

public final class PriceChartModule_ProvideSearchParamsFactory implements Factory<SearchParams> {
  private final Provider<PriceChartParams> paramsProvider;

  private final Provider<SearchParamsStorage> searchParamsStorageProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public PriceChartModule_ProvideSearchParamsFactory(
      Provider<PriceChartParams> paramsProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.paramsProvider = paramsProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public SearchParams get() {
    // In the chart component, resolving the storage and repository calls into the app component
    // through its adapters each time this runs.
    return provideSearchParams(
        paramsProvider.get(), searchParamsStorageProvider.get(), searchParamsRepositoryProvider.get());
  }

  public static PriceChartModule_ProvideSearchParamsFactory create(
      Provider<PriceChartParams> paramsProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new PriceChartModule_ProvideSearchParamsFactory(
        paramsProvider, searchParamsStorageProvider, searchParamsRepositoryProvider);
  }

  /**
   * Can be called directly with resolved values; how the three inputs are combined is decided by
   * the module method, not here.
   */
  public static SearchParams provideSearchParams(
      PriceChartParams params,
      SearchParamsStorage searchParamsStorage,
      SearchParamsRepository searchParamsRepository) {
    return checkNotNull(
        PriceChartModule.provideSearchParams(params, searchParamsStorage, searchParamsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
