/*
 * Builds FavoritesStorageImpl objects for injection. get() resolves a FavoritesDao and an
 * RxSchedulers from the two providers on every call and passes them to newInstance, which calls
 * the constructor directly. create only stores the providers, so nothing is resolved until get()
 * runs.
 */
package com.calbelor.core.db.storage;

import com.calbelor.core.db.dao.FavoritesDao;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesStorageImpl_Factory implements Factory<FavoritesStorageImpl> {
  private final Provider<FavoritesDao> daoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public FavoritesStorageImpl_Factory(Provider<FavoritesDao> daoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.daoProvider = daoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public FavoritesStorageImpl get() {
    // Nothing is cached here, so each call yields a new storage object unless the caller wraps
    // this factory in a scoping provider.
    return newInstance(daoProvider.get(), rxSchedulersProvider.get());
  }

  public static FavoritesStorageImpl_Factory create(Provider<FavoritesDao> daoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new FavoritesStorageImpl_Factory(daoProvider, rxSchedulersProvider);
  }

  public static FavoritesStorageImpl newInstance(FavoritesDao dao, RxSchedulers rxSchedulers) {
    return new FavoritesStorageImpl(dao, rxSchedulers);
  }
}
