/*
 * Supplies DestinationHistoryStorage by passing a CalbelorDatabase and RxSchedulers from two
 * providers into CoreDatabaseModule.provideDestinationHistoryStorage, then null-checks the result.
 * The static create and provideDestinationHistoryStorage methods let callers build the factory or
 * run the delegation without an instance. This factory keeps no storage between calls, so one
 * shared instance relies on the caller's wrapping.
 */
package com.calbelor.core.db.di;

import com.calbelor.core.db.CalbelorDatabase;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreDatabaseModule_ProvideDestinationHistoryStorageFactory implements Factory<DestinationHistoryStorage> {
  private final CoreDatabaseModule module;

  private final Provider<CalbelorDatabase> databaseProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public CoreDatabaseModule_ProvideDestinationHistoryStorageFactory(CoreDatabaseModule module,
      Provider<CalbelorDatabase> databaseProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DestinationHistoryStorage get() {
    // Both providers are resolved on every call, database first. In DaggerCoreDatabaseComponent
    // the database provider is a DoubleCheck, so the same database comes back each time.
    return provideDestinationHistoryStorage(module, databaseProvider.get(), rxSchedulersProvider.get());
  }

  public static CoreDatabaseModule_ProvideDestinationHistoryStorageFactory create(
      CoreDatabaseModule module, Provider<CalbelorDatabase> databaseProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new CoreDatabaseModule_ProvideDestinationHistoryStorageFactory(module, databaseProvider, rxSchedulersProvider);
  }

  public static DestinationHistoryStorage provideDestinationHistoryStorage(
      CoreDatabaseModule instance, CalbelorDatabase database, RxSchedulers rxSchedulers) {
    // A null from the module becomes a NullPointerException here, so callers never receive a null
    // storage.
    return Preconditions.checkNotNull(instance.provideDestinationHistoryStorage(database, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
