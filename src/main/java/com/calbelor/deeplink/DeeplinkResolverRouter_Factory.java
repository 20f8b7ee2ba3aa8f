/*
 * Builds DeeplinkResolverRouter for Dagger from six inputs: AppRouter, BuildInfo,
 * DestinationHistoryStorage, ProfilePreferences, SearchPreferences and SearchRepository. The
 * constructor and create() only store the providers. get() reads each provider once, in
 * declaration order, and passes the values to newInstance. No caching happens here, so the
 * deeplink component wraps this factory in DoubleCheck to keep one router per component.
 */
package com.calbelor.deeplink;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkResolverRouter_Factory implements Factory<DeeplinkResolverRouter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public DeeplinkResolverRouter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DestinationHistoryStorage> destinationHistoryStorageProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    // Providers are stored as given; a null one would only surface as an exception when get() is
    // called.
    this.appRouterProvider = appRouterProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.destinationHistoryStorageProvider = destinationHistoryStorageProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public DeeplinkResolverRouter get() {
    // Arguments are evaluated left to right, so AppRouter is fetched first. If a provider throws,
    // the later ones are not called and no router is built.
    return newInstance(appRouterProvider.get(), buildInfoProvider.get(), destinationHistoryStorageProvider.get(), profilePreferencesProvider.get(), searchPreferencesProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * Static entry point the component uses. It does nothing beyond calling the constructor, so the
   * returned factory can be wrapped or reused freely.
   */
  public static DeeplinkResolverRouter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DestinationHistoryStorage> destinationHistoryStorageProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new DeeplinkResolverRouter_Factory(appRouterProvider, buildInfoProvider, destinationHistoryStorageProvider, profilePreferencesProvider, searchPreferencesProvider, searchRepositoryProvider);
  }

  /**
   * Bypasses the providers when all six values are already available.
   */
  public static DeeplinkResolverRouter newInstance(AppRouter appRouter, BuildInfo buildInfo,
      DestinationHistoryStorage destinationHistoryStorage,
      ProfilePreferences profilePreferences, SearchPreferences searchPreferences,
      SearchRepository searchRepository) {
    return new DeeplinkResolverRouter(appRouter, buildInfo, destinationHistoryStorage, profilePreferences, searchPreferences, searchRepository);
  }
}
