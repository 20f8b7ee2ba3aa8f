/*
 * Supplies RegulaService from NetworkModule.provideRegulaService, using an OkHttpClient resolved
 * from the stored provider. get() resolves the client anew on each call and delegates to the
 * static helper.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.regula.RegulaService;

public final class NetworkModule_ProvideRegulaServiceFactory implements Factory<RegulaService> {
  private final NetworkModule module;

  /**
   * Not read in the constructor, so the client provider is only touched when get() runs.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRegulaServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RegulaService get() {
    return provideRegulaService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRegulaServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRegulaServiceFactory(module, okHttpClientProvider);
  }

  public static RegulaService provideRegulaService(NetworkModule module,
      OkHttpClient okHttpClient) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideRegulaService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
