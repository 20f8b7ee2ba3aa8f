/*
 * Supplies CalbelorAuthProcessor objects for dependency injection. The five dependency providers
 * are stored once at construction; each get() pulls one value from every provider and passes them
 * to newInstance, which calls the processor constructor. create() is the static entry point the
 * dependency graph uses to obtain this factory.
 */
package com.calbelor.core.account.sync;

import com.calbelor.api.AccountApi;
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer;
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CalbelorAuthProcessor from five providers and holds no instance of its own, so every
 * get() returns a new processor.
 */
public final class CalbelorAuthProcessor_Factory implements Factory<CalbelorAuthProcessor> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<AccountDataSynchronizer> accountDataSynchronizerProvider;

  private final Provider<FavoritesSynchronizer> favoritesSynchronizerProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The providers are stored without a null check, so a null provider only fails, with a
   * NullPointerException, when get() calls it.
   */
  public CalbelorAuthProcessor_Factory(Provider<AccountApi> accountApiProvider,
      Provider<AccountDataSynchronizer> accountDataSynchronizerProvider,
      Provider<FavoritesSynchronizer> favoritesSynchronizerProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.accountApiProvider = accountApiProvider;
    this.accountDataSynchronizerProvider = accountDataSynchronizerProvider;
    this.favoritesSynchronizerProvider = favoritesSynchronizerProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public CalbelorAuthProcessor get() {
    // All five providers are queried on every call, in this fixed order. Whether two processors
    // share a dependency depends on the provider passed in: a caching provider returns the same
    // object each time, while a plain factory builds a new one.
    return newInstance(accountApiProvider.get(), accountDataSynchronizerProvider.get(), favoritesSynchronizerProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * Equivalent to calling the constructor and takes the providers in the same order; a wrong order
   * would mix up providers of different types at compile time rather than at run time.
   */
  public static CalbelorAuthProcessor_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<AccountDataSynchronizer> accountDataSynchronizerProvider,
      Provider<FavoritesSynchronizer> favoritesSynchronizerProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new CalbelorAuthProcessor_Factory(accountApiProvider, accountDataSynchronizerProvider, favoritesSynchronizerProvider, profilePreferencesProvider, rxSchedulersProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build a processor directly, with no
   * providers involved. The argument order must stay the same as the CalbelorAuthProcessor
   * constructor.
   */
  public static CalbelorAuthProcessor newInstance(AccountApi accountApi,
      AccountDataSynchronizer accountDataSynchronizer,
      FavoritesSynchronizer favoritesSynchronizer, ProfilePreferences profilePreferences,
      RxSchedulers rxSchedulers) {
    return new CalbelorAuthProcessor(accountApi, accountDataSynchronizer, favoritesSynchronizer, profilePreferences, rxSchedulers);
  }
}
