/*
 * Supplies CurrencySignFormatterImpl objects to a Dagger graph. The three providers are stored at
 * construction, and each get() pulls one BuildInfo, ProfilePreferences and CurrencyRepository from
 * them, in that order, and passes them to newInstance. Nothing is cached here, so every get() call
 * builds a new formatter unless the caller wraps this factory in a caching provider.
 */
package com.calbelor.core.search.priceformatter;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CurrencyRepository;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrencySignFormatterImpl_Factory implements Factory<CurrencySignFormatterImpl> {
  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  public CurrencySignFormatterImpl_Factory(Provider<BuildInfo> buildInfoProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
  }

  @Override
  public CurrencySignFormatterImpl get() {
    // Provider arguments are resolved left to right, so if buildInfoProvider throws, the other two
    // are never asked.
    return newInstance(buildInfoProvider.get(), profilePreferencesProvider.get(), currencyRepositoryProvider.get());
  }

  public static CurrencySignFormatterImpl_Factory create(Provider<BuildInfo> buildInfoProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    return new CurrencySignFormatterImpl_Factory(buildInfoProvider, profilePreferencesProvider, currencyRepositoryProvider);
  }

  /**
   * Takes ready values and skips the providers.
   */
  public static CurrencySignFormatterImpl newInstance(BuildInfo buildInfo,
      ProfilePreferences profilePreferences, CurrencyRepository currencyRepository) {
    return new CurrencySignFormatterImpl(buildInfo, profilePreferences, currencyRepository);
  }
}
