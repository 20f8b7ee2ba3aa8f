/*
 * Builds BrandTicketRepository from six Providers: the advertisement provider, an OkHttp client,
 * Rx schedulers, the search data and search params repositories, and a targeting params factory.
 * The constructor and create only store the providers, and nothing is resolved until get. get
 * calls get on each provider and hands the results to newInstance. newInstance invokes the
 * repository constructor directly, so every get yields a fresh repository that holds whatever
 * instances the providers returned at that moment.
 */
package ru.cyvatix.ads.brandticket;

import cyvatix.flights.ads.core.FlightsAdvertisementProvider;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;

public final class BrandTicketRepository_Factory implements Factory<BrandTicketRepository> {
  private final Provider<FlightsAdvertisementProvider> advertisementProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<BrandTicketTargetingParamsFactory> targetingParamsFactoryProvider;

  public BrandTicketRepository_Factory(
      Provider<FlightsAdvertisementProvider> advertisementProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<BrandTicketTargetingParamsFactory> targetingParamsFactoryProvider) {
    this.advertisementProvider = advertisementProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.targetingParamsFactoryProvider = targetingParamsFactoryProvider;
  }

  @Override
  public BrandTicketRepository get() {
    return newInstance(
        advertisementProvider.get(),
        okHttpClientProvider.get(),
        rxSchedulersProvider.get(),
        searchDataRepositoryProvider.get(),
        searchParamsRepositoryProvider.get(),
        targetingParamsFactoryProvider.get());
  }

  public static BrandTicketRepository_Factory create(
      Provider<FlightsAdvertisementProvider> advertisementProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<BrandTicketTargetingParamsFactory> targetingParamsFactoryProvider) {
    return new BrandTicketRepository_Factory(
        advertisementProvider,
        okHttpClientProvider,
        rxSchedulersProvider,
        searchDataRepositoryProvider,
        searchParamsRepositoryProvider,
        targetingParamsFactoryProvider);
  }

  /**
   * The parameter order mirrors the repository constructor. All six parameter types differ, for
   * example SearchDataRepository versus SearchParamsRepository, so a swapped argument fails to
   * compile rather than silently miswiring.
   */
  public static BrandTicketRepository newInstance(
      FlightsAdvertisementProvider advertisementProvider,
      OkHttpClient okHttpClient,
      RxSchedulers rxSchedulers,
      SearchDataRepository searchDataRepository,
      SearchParamsRepository searchParamsRepository,
      BrandTicketTargetingParamsFactory targetingParamsFactory) {
    return new BrandTicketRepository(
        advertisementProvider,
        okHttpClient,
        rxSchedulers,
        searchDataRepository,
        searchParamsRepository,
        targetingParamsFactory);
  }
}
