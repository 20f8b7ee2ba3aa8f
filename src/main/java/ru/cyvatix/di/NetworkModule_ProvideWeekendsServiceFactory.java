/*
 * Supplies a WeekendsService: get() resolves the OkHttpClient provider on every call and forwards
 * the client and the held NetworkModule to the static provideWeekendsService.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.explore.weekends.WeekendsService;

public final class NetworkModule_ProvideWeekendsServiceFactory implements Factory<WeekendsService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideWeekendsServiceFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WeekendsService get() {
    return provideWeekendsService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideWeekendsServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideWeekendsServiceFactory(module, okHttpClientProvider);
  }

  public static WeekendsService provideWeekendsService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // A null from the module method becomes a NullPointerException carrying this message, so
    // anything injected through this factory never receives a null WeekendsService.
    return Preconditions.checkNotNull(instance.provideWeekendsService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
