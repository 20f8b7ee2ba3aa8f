/*
 * Builds FavoritesSynchronizerImpl from five providers for the account API, favorites storage, the
 * other API, profile preferences and schedulers. create() only stores the provider references, and
 * nothing is resolved then. Each get() resolves all five afresh and passes them through
 * newInstance() to the constructor, so the factory returns a new instance every time.
 * DaggerCoreAccountDataSyncComponent wraps it in DoubleCheck, and it shares the AccountApi,
 * ProfilePreferences and RxSchedulers adapters with AccountDataSynchronizerImpl_Factory. The
 * constructor is only reached after every provider has returned, so a null or exception from one
 * of them leaves nothing half-built.
 */
package com.calbelor.core.account.sync.synchronizer;

import com.calbelor.api.AccountApi;
import com.calbelor.api.CalbelorApi;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesSynchronizerImpl_Factory implements Factory<FavoritesSynchronizerImpl> {
  /**
   * The stored references are final and are resolved lazily in get(), not at construction.
   */
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<FavoritesStorage> favoritesStorageProvider;

  private final Provider<CalbelorApi> calbelorApiProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public FavoritesSynchronizerImpl_Factory(Provider<AccountApi> accountApiProvider,
      Provider<FavoritesStorage> favoritesStorageProvider,
      Provider<CalbelorApi> calbelorApiProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.accountApiProvider = accountApiProvider;
    this.favoritesStorageProvider = favoritesStorageProvider;
    this.calbelorApiProvider = calbelorApiProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public FavoritesSynchronizerImpl get() {
    // The argument order must match both the FavoritesSynchronizerImpl constructor and create().
    // AccountApi and CalbelorApi are different types, so swapping them would not compile, but
    // reordering the providers without updating this line would.
    return newInstance(accountApiProvider.get(), favoritesStorageProvider.get(), calbelorApiProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get());
  }

  public static FavoritesSynchronizerImpl_Factory create(
      Provider<AccountApi> accountApiProvider, Provider<FavoritesStorage> favoritesStorageProvider,
      Provider<CalbelorApi> calbelorApiProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // Providers passed as null are accepted here and only fail when get() dereferences them.
    return new FavoritesSynchronizerImpl_Factory(accountApiProvider, favoritesStorageProvider, calbelorApiProvider, profilePreferencesProvider, rxSchedulersProvider);
  }

  public static FavoritesSynchronizerImpl newInstance(AccountApi accountApi,
      FavoritesStorage favoritesStorage, CalbelorApi calbelorApi,
      ProfilePreferences profilePreferences, RxSchedulers rxSchedulers) {
    // This is the single place that mirrors the FavoritesSynchronizerImpl constructor signature. A
    // change to that constructor must be matched here and in get().
    return new FavoritesSynchronizerImpl(accountApi, favoritesStorage, calbelorApi, profilePreferences, rxSchedulers);
  }
}
