/*
 * Builds HotelAnalyticsInteractor objects for the dependency graph from ten providers, one per
 * constructor argument. The constructor and create only store the providers, and nothing is
 * resolved until get() runs. get() pulls one value from each provider and hands them to
 * newInstance, which calls the interactor's constructor. newInstance can also be called directly
 * with values already in hand, bypassing the providers.
 */
package com.calbelor.ui.screen.hotel.analytics;

import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, so the graph can call get() whenever a
 * HotelAnalyticsInteractor is needed. The class keeps no cache, so any reuse of one instance has
 * to come from whatever scoping wraps this factory.
 */
public final class HotelAnalyticsInteractor_Factory implements Factory<HotelAnalyticsInteractor> {
  private final Provider<HotelScreenInitialData> initialDataProvider;

  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<HotelInfoRepository> hotelInfoRepositoryProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Stores the providers as given, without null checks or calls to get(), so building the factory
   * never triggers creation of a repository or any other dependency.
   */
  public HotelAnalyticsInteractor_Factory(Provider<HotelScreenInitialData> initialDataProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.initialDataProvider = initialDataProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.hotelInfoRepositoryProvider = hotelInfoRepositoryProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public HotelAnalyticsInteractor get() {
    // Each call resolves all ten providers in argument order and constructs a fresh interactor.
    // Whether the dependencies themselves are new or shared is decided by each provider, not here.
    return newInstance(initialDataProvider.get(), analyticsDataProvider.get(), favoritesRepositoryProvider.get(), filtersRepositoryProvider.get(), hotelInfoRepositoryProvider.get(), hotelOffersRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), rxSchedulersProvider.get(), searchAnalyticsDataProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order; it adds nothing beyond
   * the new call.
   */
  public static HotelAnalyticsInteractor_Factory create(
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new HotelAnalyticsInteractor_Factory(initialDataProvider, analyticsDataProvider, favoritesRepositoryProvider, filtersRepositoryProvider, hotelInfoRepositoryProvider, hotelOffersRepositoryProvider, remoteConfigRepositoryProvider, rxSchedulersProvider, searchAnalyticsDataProvider, searchRepositoryProvider);
  }

  /**
   * Parameter order here must match both the call in get() and the HotelAnalyticsInteractor
   * constructor, because arguments are passed purely by position. Every parameter has a distinct
   * type, so a reorder that is not mirrored fails to compile rather than silently swapping values.
   */
  public static HotelAnalyticsInteractor newInstance(HotelScreenInitialData initialData,
      HotelAnalyticsData analyticsData, FavoritesRepository favoritesRepository,
      FiltersRepository filtersRepository, HotelInfoRepository hotelInfoRepository,
      HotelOffersRepository hotelOffersRepository,
      HlRemoteConfigRepository remoteConfigRepository, RxSchedulers rxSchedulers,
      SearchAnalyticsData searchAnalyticsData, SearchRepository searchRepository) {
    return new HotelAnalyticsInteractor(initialData, analyticsData, favoritesRepository, filtersRepository, hotelInfoRepository, hotelOffersRepository, remoteConfigRepository, rxSchedulers, searchAnalyticsData, searchRepository);
  }
}
