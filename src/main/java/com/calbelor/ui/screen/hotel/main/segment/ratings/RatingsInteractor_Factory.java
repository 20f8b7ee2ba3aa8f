/*
 * Builds RatingsInteractor objects from a single HotelInfoRepository provider. get resolves that
 * provider on each call and passes the result to the interactor's constructor.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings;

import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingsInteractor_Factory implements Factory<RatingsInteractor> {
  private final Provider<HotelInfoRepository> infoRepoProvider;

  public RatingsInteractor_Factory(Provider<HotelInfoRepository> infoRepoProvider) {
    this.infoRepoProvider = infoRepoProvider;
  }

  @Override
  public RatingsInteractor get() {
    // Each call resolves the repository again and returns a new interactor.
    return new RatingsInteractor(infoRepoProvider.get());
  }

  public static RatingsInteractor_Factory create(
      Provider<HotelInfoRepository> infoRepoProvider) {
    return new RatingsInteractor_Factory(infoRepoProvider);
  }

  /**
   * Wraps a repository the caller already holds, without any provider.
   */
  public static RatingsInteractor newInstance(HotelInfoRepository infoRepo) {
    return new RatingsInteractor(infoRepo);
  }
}
