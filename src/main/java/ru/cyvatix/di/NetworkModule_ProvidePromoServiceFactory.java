/*
 * Supplies PromoService by resolving an OkHttpClient and passing it to
 * NetworkModule.providePromoService. get() resolves the client on each call and delegates to the
 * static helper.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.explore.promo.PromoService;

public final class NetworkModule_ProvidePromoServiceFactory implements Factory<PromoService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidePromoServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PromoService get() {
    return providePromoService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidePromoServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Stores both arguments unchanged; no provider is invoked until get() runs.
    return new NetworkModule_ProvidePromoServiceFactory(module, okHttpClientProvider);
  }

  public static PromoService providePromoService(NetworkModule module, OkHttpClient okHttpClient) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePromoService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
