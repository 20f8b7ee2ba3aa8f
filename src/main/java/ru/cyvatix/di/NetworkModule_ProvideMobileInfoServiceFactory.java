/*
 * Supplies MobileInfoApi.Service to Dagger. get() pulls an OkHttpClient from the stored provider
 * and passes it to NetworkModule.provideMobileInfoService through the static helper.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;

public final class NetworkModule_ProvideMobileInfoServiceFactory implements Factory<MobileInfoApi.Service> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMobileInfoServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MobileInfoApi.Service get() {
    return provideMobileInfoService(module, okHttpClientProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; the module and provider are kept as given,
   * with no null check here.
   */
  public static NetworkModule_ProvideMobileInfoServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMobileInfoServiceFactory(module, okHttpClientProvider);
  }

  public static MobileInfoApi.Service provideMobileInfoService(NetworkModule module,
      OkHttpClient okHttpClient) {
    // Throws NullPointerException when the module method returns null, so callers of get() never
    // receive a null service.
    return Preconditions.checkNotNull(
        module.provideMobileInfoService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
