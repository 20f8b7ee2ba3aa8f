/*
 * Builds HotelAppBarInteractor objects through Dagger's Factory interface. The factory keeps one
 * provider for each constructor argument, and get() pulls a value from each provider and hands the
 * values to newInstance, which calls the constructor. create() is the static way to wire the four
 * providers in. newInstance() builds the interactor directly from values already in hand.
 */
package com.calbelor.ui.screen.hotel.main.segment.appbar;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelAppBarInteractor_Factory implements Factory<HotelAppBarInteractor> {
  private final Provider<HotelScreenInitialData> initialDataProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Only stores the providers and resolves none of them, so no dependency is built until get()
   * runs. A null provider is not checked here and surfaces later as a NullPointerException inside
   * get().
   */
  public HotelAppBarInteractor_Factory(Provider<HotelScreenInitialData> initialDataProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.initialDataProvider = initialDataProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Every call yields a new interactor, because newInstance uses new. The arguments are whatever
   * each provider returns at that moment, resolved left to right in constructor order.
   */
  @Override
  public HotelAppBarInteractor get() {
    return newInstance(initialDataProvider.get(), favoritesRepositoryProvider.get(), hotelOffersRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static HotelAppBarInteractor_Factory create(
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new HotelAppBarInteractor_Factory(initialDataProvider, favoritesRepositoryProvider, hotelOffersRepositoryProvider, rxSchedulersProvider);
  }

  public static HotelAppBarInteractor newInstance(HotelScreenInitialData initialData,
      FavoritesRepository favoritesRepository, HotelOffersRepository hotelOffersRepository,
      RxSchedulers rxSchedulers) {
    return new HotelAppBarInteractor(initialData, favoritesRepository, hotelOffersRepository, rxSchedulers);
  }
}
