/*
 * Builds PriceFormatterImpl for Dagger from the same three inputs the currency sign formatter
 * factory takes: BuildInfo, ProfilePreferences and CurrencyRepository. The constructor and
 * create() only keep the providers. The work happens in get(), which asks each provider once and
 * hands the values to newInstance, yielding a new formatter on every call.
 */
package com.calbelor.core.search.priceformatter;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CurrencyRepository;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceFormatterImpl_Factory implements Factory<PriceFormatterImpl> {
  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  public PriceFormatterImpl_Factory(Provider<BuildInfo> buildInfoProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
  }

  @Override
  public PriceFormatterImpl get() {
    // Nothing is memoised here, so sharing one formatter depends on whoever holds this factory
    // caching its result.
    return newInstance(buildInfoProvider.get(), profilePreferencesProvider.get(), currencyRepositoryProvider.get());
  }

  public static PriceFormatterImpl_Factory create(Provider<BuildInfo> buildInfoProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider) {
    return new PriceFormatterImpl_Factory(buildInfoProvider, profilePreferencesProvider, currencyRepositoryProvider);
  }

  public static PriceFormatterImpl newInstance(BuildInfo buildInfo,
      ProfilePreferences profilePreferences, CurrencyRepository currencyRepository) {
    // Usable without providers when the three values are already at hand.
    return new PriceFormatterImpl(buildInfo, profilePreferences, currencyRepository);
  }
}
