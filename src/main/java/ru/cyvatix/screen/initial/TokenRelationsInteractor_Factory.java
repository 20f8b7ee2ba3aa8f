/*
 * Builds TokenRelationsInteractor instances for Dagger from four dependencies: an API path
 * provider, a mobile tracking service, user identification prefs and Android SharedPreferences.
 * The factory holds one provider per dependency. get() reads all four at call time and passes
 * them, in that fixed order, to newInstance, which calls the interactor's constructor. create()
 * and the public constructor only store the providers.
 */
package ru.cyvatix.screen.initial;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.ApiPathProvider;
import ru.cyvatix.api.mobiletracking.MobileTrackingService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;

public final class TokenRelationsInteractor_Factory implements Factory<TokenRelationsInteractor> {
  private final Provider<ApiPathProvider> apiPathProvider;

  private final Provider<MobileTrackingService> mobileTrackingServiceProvider;

  private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public TokenRelationsInteractor_Factory(Provider<ApiPathProvider> apiPathProvider,
      Provider<MobileTrackingService> mobileTrackingServiceProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.apiPathProvider = apiPathProvider;
    this.mobileTrackingServiceProvider = mobileTrackingServiceProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TokenRelationsInteractor get() {
    // Providers are read left to right on every call, so each get() builds a fresh interactor;
    // nothing here caches the result.
    return newInstance(apiPathProvider.get(), mobileTrackingServiceProvider.get(), userIdentificationPrefsProvider.get(), preferencesProvider.get());
  }

  public static TokenRelationsInteractor_Factory create(
      Provider<ApiPathProvider> apiPathProvider,
      Provider<MobileTrackingService> mobileTrackingServiceProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new TokenRelationsInteractor_Factory(apiPathProvider, mobileTrackingServiceProvider, userIdentificationPrefsProvider, preferencesProvider);
  }

  /**
   * Argument order must match the interactor's constructor, with ApiPathProvider first and
   * SharedPreferences last; being public and static, this can also be called directly when all
   * four values are already at hand.
   */
  public static TokenRelationsInteractor newInstance(ApiPathProvider apiPathProvider,
      MobileTrackingService mobileTrackingService,
      UserIdentificationPrefs userIdentificationPrefs, SharedPreferences preferences) {
    return new TokenRelationsInteractor(apiPathProvider, mobileTrackingService, userIdentificationPrefs, preferences);
  }
}
