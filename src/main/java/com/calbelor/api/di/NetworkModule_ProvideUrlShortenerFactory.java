/*
 * Provides a UrlShortener by passing a BuildInfo and an OkHttpClient to the module's
 * provideUrlShortener method. The client input has the type produced by the default OkHttpClient
 * factory in this package, which is itself built from an OkHttpClient.Builder. Both inputs are
 * fetched on each get() call.
 */
package com.calbelor.api.di;

import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideUrlShortenerFactory implements Factory<UrlShortener> {
  private final NetworkModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  /**
   * This provides the finished OkHttpClient, not a builder, so the shortener receives a ready
   * client.
   */
  private final Provider<OkHttpClient> defaultOkHttpClientProvider;

  public NetworkModule_ProvideUrlShortenerFactory(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider, Provider<OkHttpClient> defaultOkHttpClientProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.defaultOkHttpClientProvider = defaultOkHttpClientProvider;
  }

  @Override
  public UrlShortener get() {
    return provideUrlShortener(module, buildInfoProvider.get(), defaultOkHttpClientProvider.get());
  }

  public static NetworkModule_ProvideUrlShortenerFactory create(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider, Provider<OkHttpClient> defaultOkHttpClientProvider) {
    return new NetworkModule_ProvideUrlShortenerFactory(module, buildInfoProvider, defaultOkHttpClientProvider);
  }

  public static UrlShortener provideUrlShortener(NetworkModule instance, BuildInfo buildInfo,
      OkHttpClient defaultOkHttpClient) {
    // A null shortener from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideUrlShortener(buildInfo, defaultOkHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
