/*
 * Turns HotelScreenModule.provideHotelOffersRepository into a provider. The factory holds the
 * module instance and five dependency providers. Each get() resolves all five, in the order of the
 * module method's parameters, and hands them to that method through the static helper. The helper
 * throws a NullPointerException if the module returns null. Nothing is cached here, so every get()
 * calls the module method again.
 */
package com.calbelor.ui.screen.hotel;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotelScreenModule_ProvideHotelOffersRepositoryFactory implements Factory<HotelOffersRepository> {
  /**
   * The module is held directly, not through a provider, because it is the object whose method
   * does the actual building.
   */
  private final HotelScreenModule module;

  private final Provider<HotelScreenInitialData> initialDataProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public HotelScreenModule_ProvideHotelOffersRepositoryFactory(HotelScreenModule module,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.initialDataProvider = initialDataProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public HotelOffersRepository get() {
    // The providers resolve in order: initial data, favorites, filters, schedulers, search. An
    // exception from any of them stops the call before the module runs.
    return provideHotelOffersRepository(module, initialDataProvider.get(), favoritesRepositoryProvider.get(), filtersRepositoryProvider.get(), rxSchedulersProvider.get(), searchRepositoryProvider.get());
  }

  public static HotelScreenModule_ProvideHotelOffersRepositoryFactory create(
      HotelScreenModule module, Provider<HotelScreenInitialData> initialDataProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new HotelScreenModule_ProvideHotelOffersRepositoryFactory(module, initialDataProvider, favoritesRepositoryProvider, filtersRepositoryProvider, rxSchedulersProvider, searchRepositoryProvider);
  }

  /**
   * Lets callers holding already-resolved values call the module with the same null check that
   * get() applies.
   */
  public static HotelOffersRepository provideHotelOffersRepository(HotelScreenModule instance,
      HotelScreenInitialData initialData, FavoritesRepository favoritesRepository,
      FiltersRepository filtersRepository, RxSchedulers rxSchedulers,
      SearchRepository searchRepository) {
    // A null repository fails here with this message instead of reaching its users.
    return Preconditions.checkNotNull(instance.provideHotelOffersRepository(initialData, favoritesRepository, filtersRepository, rxSchedulers, searchRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
