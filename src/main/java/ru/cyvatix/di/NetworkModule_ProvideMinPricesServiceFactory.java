/*
 * Builds MinPricesService instances for Dagger by resolving an OkHttpClient from its provider and
 * handing it to NetworkModule.provideMinPricesService. get() does the lookup on each call, then
 * delegates to the static provideMinPricesService, which rejects a null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.min_prices.MinPricesService;

public final class NetworkModule_ProvideMinPricesServiceFactory implements Factory<MinPricesService> {
  private final NetworkModule module;

  /**
   * Read once per get() call, never in the constructor, so the client is resolved only when a
   * service is requested.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMinPricesServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MinPricesService get() {
    return provideMinPricesService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMinPricesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMinPricesServiceFactory(module, okHttpClientProvider);
  }

  public static MinPricesService provideMinPricesService(NetworkModule module,
      OkHttpClient okHttpClient) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideMinPricesService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
