/*
 * Creates FavoriteInteractor objects for Dagger from six providers, covering the initial screen
 * data, favorites, analytics, offers, hotel info and Rx schedulers. get() resolves each provider
 * and forwards the values to newInstance, which calls the constructor. create() builds the factory
 * from the same providers in the same order.
 */
package com.calbelor.ui.screen.hotel.main.segment.favorite;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteInteractor_Factory implements Factory<FavoriteInteractor> {
  private final Provider<HotelScreenInitialData> initialDataProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<HotelAnalytics> hotelAnalyticsProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<HotelInfoRepository> hotelInfoRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Keeps the providers unresolved until get(). No null checks are made, so a missing provider
   * shows up as a NullPointerException on the first get() rather than here.
   */
  public FavoriteInteractor_Factory(Provider<HotelScreenInitialData> initialDataProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<HotelAnalytics> hotelAnalyticsProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.initialDataProvider = initialDataProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.hotelAnalyticsProvider = hotelAnalyticsProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.hotelInfoRepositoryProvider = hotelInfoRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Each call constructs a new interactor. The six dependencies are requested left to right, and
   * any provider failure propagates out of get() before the constructor runs.
   */
  @Override
  public FavoriteInteractor get() {
    return newInstance(initialDataProvider.get(), favoritesRepositoryProvider.get(), hotelAnalyticsProvider.get(), hotelOffersRepositoryProvider.get(), hotelInfoRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static FavoriteInteractor_Factory create(
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<HotelAnalytics> hotelAnalyticsProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new FavoriteInteractor_Factory(initialDataProvider, favoritesRepositoryProvider, hotelAnalyticsProvider, hotelOffersRepositoryProvider, hotelInfoRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * The six parameter types are all different, so the compiler rejects swapped arguments. This
   * path needs no providers and simply forwards the given values to the constructor.
   */
  public static FavoriteInteractor newInstance(HotelScreenInitialData initialData,
      FavoritesRepository favoritesRepository, HotelAnalytics hotelAnalytics,
      HotelOffersRepository hotelOffersRepository, HotelInfoRepository hotelInfoRepository,
      RxSchedulers rxSchedulers) {
    return new FavoriteInteractor(initialData, favoritesRepository, hotelAnalytics, hotelOffersRepository, hotelInfoRepository, rxSchedulers);
  }
}
