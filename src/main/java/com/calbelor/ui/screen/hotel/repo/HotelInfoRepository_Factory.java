/*
 * Creates HotelInfoRepository objects for Dagger from five providers: the offers repository, the
 * search repository, the API client, the Rx schedulers and the remote configuration repository.
 * Values are fetched lazily: the constructor and create only keep the providers. get() resolves
 * them in field order and then delegates to newInstance, which calls the repository constructor.
 * The resulting HotelInfoRepository is the only input HotelRatingsRepository_Factory needs.
 */
package com.calbelor.ui.screen.hotel.repo;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelInfoRepository_Factory implements Factory<HotelInfoRepository> {
  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<CalbelorApi> apiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  public HotelInfoRepository_Factory(
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider, Provider<CalbelorApi> apiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.apiProvider = apiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public HotelInfoRepository get() {
    // Each call produces a separate HotelInfoRepository. If several consumers must share one, that
    // sharing has to come from a scoped or caching provider around this factory, not from this
    // method.
    return newInstance(hotelOffersRepositoryProvider.get(), searchRepositoryProvider.get(), apiProvider.get(), rxSchedulersProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static HotelInfoRepository_Factory create(
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider, Provider<CalbelorApi> apiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new HotelInfoRepository_Factory(hotelOffersRepositoryProvider, searchRepositoryProvider, apiProvider, rxSchedulersProvider, remoteConfigRepositoryProvider);
  }

  /**
   * Direct construction path used by get(). The arguments are positional, so they must stay in the
   * order of the HotelInfoRepository constructor.
   */
  public static HotelInfoRepository newInstance(HotelOffersRepository hotelOffersRepository,
      SearchRepository searchRepository, CalbelorApi api, RxSchedulers rxSchedulers,
      HlRemoteConfigRepository remoteConfigRepository) {
    return new HotelInfoRepository(hotelOffersRepository, searchRepository, api, rxSchedulers, remoteConfigRepository);
  }
}
