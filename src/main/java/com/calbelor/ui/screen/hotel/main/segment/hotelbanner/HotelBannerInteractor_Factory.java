/*
 * Makes HotelBannerInteractor objects from two providers, one for hotel info and one for remote
 * config. get() resolves both and passes them to newInstance, which calls the constructor, while
 * create() assembles the factory statically.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelbanner;

import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelBannerInteractor_Factory implements Factory<HotelBannerInteractor> {
  private final Provider<HotelInfoRepository> hotelInfoRepositoryProvider;

  private final Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  public HotelBannerInteractor_Factory(Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.hotelInfoRepositoryProvider = hotelInfoRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  /**
   * Returns a new interactor on every call. Hotel info is resolved before remote config, and if
   * either provider throws, construction stops.
   */
  @Override
  public HotelBannerInteractor get() {
    return newInstance(hotelInfoRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static HotelBannerInteractor_Factory create(
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new HotelBannerInteractor_Factory(hotelInfoRepositoryProvider, remoteConfigRepositoryProvider);
  }

  public static HotelBannerInteractor newInstance(HotelInfoRepository hotelInfoRepository,
      HlRemoteConfigRepository remoteConfigRepository) {
    return new HotelBannerInteractor(hotelInfoRepository, remoteConfigRepository);
  }
}
