/*
 * Dagger factory that builds a HistoryRepository from the history service, profile storage and
 * database manager. It keeps one provider per dependency. get resolves them in that order and
 * passes the results to newInstance.
 */
package ru.cyvatix.repositories.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.history.HistoryService;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.repositories.profile.ProfileStorage;

public final class HistoryRepository_Factory implements Factory<HistoryRepository> {
  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<CyvatixDbManager> dbManagerProvider;

  public HistoryRepository_Factory(Provider<HistoryService> historyServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<CyvatixDbManager> dbManagerProvider) {
    this.historyServiceProvider = historyServiceProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public HistoryRepository get() {
    // Providers are resolved on every call, in the order service, profile storage, database
    // manager.
    return newInstance(historyServiceProvider.get(), profileStorageProvider.get(),
        dbManagerProvider.get());
  }

  public static HistoryRepository_Factory create(Provider<HistoryService> historyServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<CyvatixDbManager> dbManagerProvider) {
    return new HistoryRepository_Factory(historyServiceProvider, profileStorageProvider,
        dbManagerProvider);
  }

  /**
   * The argument order must match the HistoryRepository constructor: service, profile storage,
   * database manager.
   */
  public static HistoryRepository newInstance(HistoryService historyService,
      ProfileStorage profileStorage, CyvatixDbManager dbManager) {
    return new HistoryRepository(historyService, profileStorage, dbManager);
  }
}
