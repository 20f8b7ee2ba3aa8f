/*
 * Builds HotelRatingsRepository objects whose single dependency, a HotelInfoRepository, is fetched
 * from a provider each time get() runs. That makes the info repository the only thing the ratings
 * repository receives.
 */
package com.calbelor.ui.screen.hotel.repo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelRatingsRepository_Factory implements Factory<HotelRatingsRepository> {
  private final Provider<HotelInfoRepository> infoRepoProvider;

  public HotelRatingsRepository_Factory(Provider<HotelInfoRepository> infoRepoProvider) {
    this.infoRepoProvider = infoRepoProvider;
  }

  @Override
  public HotelRatingsRepository get() {
    // A new ratings repository is created on every call.
    return newInstance(infoRepoProvider.get());
  }

  public static HotelRatingsRepository_Factory create(
      Provider<HotelInfoRepository> infoRepoProvider) {
    return new HotelRatingsRepository_Factory(infoRepoProvider);
  }

  public static HotelRatingsRepository newInstance(HotelInfoRepository infoRepo) {
    return new HotelRatingsRepository(infoRepo);
  }
}
