/*
 * Produces MobileTrackingService for the Dagger graph by feeding an OkHttpClient from its provider
 * into NetworkModule.provideMobileTrackingService. The static provideMobileTrackingService does
 * the work; get() only resolves the client first.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.mobiletracking.MobileTrackingService;

public final class NetworkModule_ProvideMobileTrackingServiceFactory implements Factory<MobileTrackingService> {
  private final NetworkModule module;

  /**
   * Read on each get(). Whether that yields a shared or a fresh client depends on the provider
   * passed in, not on this class.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMobileTrackingServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MobileTrackingService get() {
    return provideMobileTrackingService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMobileTrackingServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMobileTrackingServiceFactory(module, okHttpClientProvider);
  }

  public static MobileTrackingService provideMobileTrackingService(NetworkModule module,
      OkHttpClient okHttpClient) {
    // Null results fail fast with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideMobileTrackingService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
