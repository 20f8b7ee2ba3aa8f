/*
 * Builds AccountDataSynchronizerImpl from three providers. create() stores them, get() pulls one
 * value from each and hands them to newInstance(), and newInstance() calls the constructor. The
 * factory caches nothing, so each get() makes a new synchronizer.
 * DaggerCoreAccountDataSyncComponent wraps it in DoubleCheck to keep one per component.
 */
package com.calbelor.core.account.sync.synchronizer;

import com.calbelor.api.AccountApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDataSynchronizerImpl_Factory implements Factory<AccountDataSynchronizerImpl> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public AccountDataSynchronizerImpl_Factory(Provider<AccountApi> accountApiProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.accountApiProvider = accountApiProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public AccountDataSynchronizerImpl get() {
    // The providers are queried left to right in constructor order. If any of them throws, no
    // synchronizer is created.
    return newInstance(accountApiProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get());
  }

  public static AccountDataSynchronizerImpl_Factory create(
      Provider<AccountApi> accountApiProvider, Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new AccountDataSynchronizerImpl_Factory(accountApiProvider, profilePreferencesProvider, rxSchedulersProvider);
  }

  public static AccountDataSynchronizerImpl newInstance(AccountApi accountApi,
      ProfilePreferences profilePreferences, RxSchedulers rxSchedulers) {
    // Callers that already hold the three objects can use this directly and skip the providers.
    return new AccountDataSynchronizerImpl(accountApi, profilePreferences, rxSchedulers);
  }
}
