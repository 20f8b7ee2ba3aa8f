/*
 * Hands Dagger a MobileIntelligenceApi.Service built by
 * NetworkModule.provideMobileIntelligenceService from an OkHttpClient. The factory keeps no state
 * beyond the module and the client provider. Every get() reads the provider again and calls the
 * module again.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;

public final class NetworkModule_ProvideMobileIntelligenceServiceFactory implements Factory<MobileIntelligenceApi.Service> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMobileIntelligenceServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MobileIntelligenceApi.Service get() {
    return provideMobileIntelligenceService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMobileIntelligenceServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMobileIntelligenceServiceFactory(module, okHttpClientProvider);
  }

  /**
   * Usable without a factory instance, and get() routes through it, so both paths share the same
   * null check.
   */
  public static MobileIntelligenceApi.Service provideMobileIntelligenceService(NetworkModule module,
      OkHttpClient okHttpClient) {
    // A null from the module becomes a NullPointerException here, carrying the message below.
    return Preconditions.checkNotNull(
        module.provideMobileIntelligenceService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
