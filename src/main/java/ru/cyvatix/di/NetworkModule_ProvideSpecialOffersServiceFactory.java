/*
 * Supplies SpecialOffersService to Dagger by resolving an OkHttpClient and passing it to
 * NetworkModule.provideSpecialOffersService. get() repeats both the lookup and the module call on
 * every invocation. The static helper holds the shared call and the null check.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.special_offers.SpecialOffersService;

public final class NetworkModule_ProvideSpecialOffersServiceFactory implements Factory<SpecialOffersService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideSpecialOffersServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SpecialOffersService get() {
    return provideSpecialOffersService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideSpecialOffersServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Wraps the constructor; no provider is read yet.
    return new NetworkModule_ProvideSpecialOffersServiceFactory(module, okHttpClientProvider);
  }

  public static SpecialOffersService provideSpecialOffersService(NetworkModule module,
      OkHttpClient okHttpClient) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideSpecialOffersService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
