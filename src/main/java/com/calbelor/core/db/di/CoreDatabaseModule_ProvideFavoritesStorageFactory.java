/*
 * Supplies FavoritesStorage by resolving five providers (account API, database, profile
 * preferences, schedulers, search repository) and passing their values, in that order, to
 * CoreDatabaseModule.provideFavoritesStorage. The factory holds only the module and the providers
 * and builds nothing itself until get() runs. The static provideFavoritesStorage does the
 * delegation and the null check, so get() is a thin wrapper that fills in its arguments from the
 * providers.
 */
package com.calbelor.core.db.di;

import com.calbelor.api.AccountApi;
import com.calbelor.core.db.CalbelorDatabase;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreDatabaseModule_ProvideFavoritesStorageFactory implements Factory<FavoritesStorage> {
  private final CoreDatabaseModule module;

  /**
   * Each provider is queried only inside get(), so a dependency that is not ready yet is not
   * touched while the factory is being wired.
   */
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<CalbelorDatabase> databaseProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public CoreDatabaseModule_ProvideFavoritesStorageFactory(CoreDatabaseModule module,
      Provider<AccountApi> accountApiProvider, Provider<CalbelorDatabase> databaseProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.accountApiProvider = accountApiProvider;
    this.databaseProvider = databaseProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public FavoritesStorage get() {
    // Each call asks all five providers again in argument order. Whether the same instances come
    // back depends on each provider. In the component only the database provider caches.
    return provideFavoritesStorage(module, accountApiProvider.get(), databaseProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get(), searchRepositoryProvider.get());
  }

  public static CoreDatabaseModule_ProvideFavoritesStorageFactory create(CoreDatabaseModule module,
      Provider<AccountApi> accountApiProvider, Provider<CalbelorDatabase> databaseProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new CoreDatabaseModule_ProvideFavoritesStorageFactory(module, accountApiProvider, databaseProvider, profilePreferencesProvider, rxSchedulersProvider, searchRepositoryProvider);
  }

  /**
   * The parameter order here must match the module method's order, because the values are
   * forwarded positionally.
   */
  public static FavoritesStorage provideFavoritesStorage(CoreDatabaseModule instance,
      AccountApi accountApi, CalbelorDatabase database,
      ProfilePreferences profilePreferences, RxSchedulers rxSchedulers,
      SearchRepository searchRepository) {
    // Throws a NullPointerException with this message if the module's method returns null.
    return Preconditions.checkNotNull(instance.provideFavoritesStorage(accountApi, database, profilePreferences, rxSchedulers, searchRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
