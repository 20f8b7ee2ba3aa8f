/*
 * Builds FavoritesRepositoryImpl for Dagger from four providers. The instance form keeps the
 * providers, and get() pulls one value from each and hands them to newInstance, which calls the
 * constructor directly. Nothing is cached here, so each get() creates a new repository and calls
 * get() again on every provider. Any reuse of a single instance has to come from whatever wraps
 * this factory.
 */
package com.calbelor.core.favorites.repo;

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesRepositoryImpl_Factory implements Factory<FavoritesRepositoryImpl> {
  /**
   * Supplies the storage that is passed as the first constructor argument; the other three fields
   * follow the constructor's parameter order.
   */
  private final Provider<FavoritesStorage> favoritesStorageProvider;

  private final Provider<FavoritesSynchronizer> favoritesSynchronizerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public FavoritesRepositoryImpl_Factory(Provider<FavoritesStorage> favoritesStorageProvider,
      Provider<FavoritesSynchronizer> favoritesSynchronizerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.favoritesStorageProvider = favoritesStorageProvider;
    this.favoritesSynchronizerProvider = favoritesSynchronizerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public FavoritesRepositoryImpl get() {
    // Java evaluates the provider calls left to right. If one throws, the later providers are not
    // asked and no repository is built.
    return newInstance(favoritesStorageProvider.get(), favoritesSynchronizerProvider.get(), rxSchedulersProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * Static entry point for callers that hold providers; it only stores them, and no dependency is
   * requested until get() runs.
   */
  public static FavoritesRepositoryImpl_Factory create(
      Provider<FavoritesStorage> favoritesStorageProvider,
      Provider<FavoritesSynchronizer> favoritesSynchronizerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new FavoritesRepositoryImpl_Factory(favoritesStorageProvider, favoritesSynchronizerProvider, rxSchedulersProvider, searchRepositoryProvider);
  }

  /**
   * Builds the repository straight from values already in hand, skipping providers; get()
   * delegates here, so a constructor change affects both paths.
   */
  public static FavoritesRepositoryImpl newInstance(FavoritesStorage favoritesStorage,
      FavoritesSynchronizer favoritesSynchronizer, RxSchedulers rxSchedulers,
      SearchRepository searchRepository) {
    return new FavoritesRepositoryImpl(favoritesStorage, favoritesSynchronizer, rxSchedulers, searchRepository);
  }
}
