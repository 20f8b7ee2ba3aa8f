/*
 * Supplies PriceMapService from NetworkModule.providePriceMapService, which receives an
 * OkHttpClient.Builder rather than a built client. get() takes a builder from the provider on
 * every call. It routes the builder through the static helper, so a null service is rejected.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.price_map.PriceMapService;

public final class NetworkModule_ProvidePriceMapServiceFactory implements Factory<PriceMapService> {
  private final NetworkModule module;

  /**
   * A builder provider, as in the places factory, so the module gets an unbuilt configuration it
   * can extend.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public NetworkModule_ProvidePriceMapServiceFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public PriceMapService get() {
    return providePriceMapService(module, okHttpClientBuilderProvider.get());
  }

  public static NetworkModule_ProvidePriceMapServiceFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new NetworkModule_ProvidePriceMapServiceFactory(module, okHttpClientBuilderProvider);
  }

  public static PriceMapService providePriceMapService(NetworkModule module,
      OkHttpClient.Builder okHttpClientBuilder) {
    // A null return raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePriceMapService(okHttpClientBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
