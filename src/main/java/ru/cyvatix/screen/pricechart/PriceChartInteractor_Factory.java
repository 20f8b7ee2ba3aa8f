/*
 * Supplies PriceChartInteractor instances by reading six providers and handing their values to the
 * interactor's constructor. get resolves each dependency again on every call and builds a new
 * interactor, with no caching. create wraps providers that have not yet been resolved, while
 * newInstance takes values that are ready. newInstance is the only place in this class that calls
 * the constructor, so a change to the constructor's signature needs edits there and in the
 * provider lists.
 */
package ru.cyvatix.screen.pricechart;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.repositories.pricecalendar.PriceChartRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.pricechart.model.PriceChartParams;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;

public final class PriceChartInteractor_Factory implements Factory<PriceChartInteractor> {
  /**
   * Each field holds a provider rather than a value, so dependencies are resolved when get runs,
   * not when the factory is built.
   */
  private final Provider<PriceChartParams> paramsProvider;

  private final Provider<PriceChartRepository> repositoryProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<SearchParams> searchParamsProvider;

  public PriceChartInteractor_Factory(
      Provider<PriceChartParams> paramsProvider,
      Provider<PriceChartRepository> repositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SearchParams> searchParamsProvider) {
    this.paramsProvider = paramsProvider;
    this.repositoryProvider = repositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.searchParamsProvider = searchParamsProvider;
  }

  @Override
  public PriceChartInteractor get() {
    // Providers are called in the constructor's parameter order. A provider that caches, such as a
    // DoubleCheck wrapper, yields a shared instance across calls; others may yield a new one each
    // time.
    return newInstance(
        paramsProvider.get(),
        repositoryProvider.get(),
        deviceDataProvider.get(),
        placesRepositoryProvider.get(),
        searchManagerProvider.get(),
        searchParamsProvider.get());
  }

  /**
   * Gives the same result as the constructor and takes the six providers in the same order; none
   * of them is resolved here.
   */
  public static PriceChartInteractor_Factory create(
      Provider<PriceChartParams> paramsProvider,
      Provider<PriceChartRepository> repositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<SearchParams> searchParamsProvider) {
    return new PriceChartInteractor_Factory(
        paramsProvider,
        repositoryProvider,
        deviceDataProvider,
        placesRepositoryProvider,
        searchManagerProvider,
        searchParamsProvider);
  }

  /**
   * Builds an interactor from values that are already resolved, without touching any provider, and
   * makes no null checks of its own.
   */
  public static PriceChartInteractor newInstance(
      PriceChartParams params,
      PriceChartRepository repository,
      DeviceDataProvider deviceDataProvider,
      PlacesRepository placesRepository,
      SearchManager searchManager,
      SearchParams searchParams) {
    return new PriceChartInteractor(
        params,
        repository,
        deviceDataProvider,
        placesRepository,
        searchManager,
        searchParams);
  }
}
