/*
 * Supplies a VsepokaService: each get() fetches an OkHttpClient from its provider and passes it to
 * NetworkModule.provideVsepokaService through the static helper, which throws instead of returning
 * null. No result is cached here, so each get() call reaches the module method again.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.explore.vsepoka.VsepokaService;

public final class NetworkModule_ProvideVsepokaServiceFactory implements Factory<VsepokaService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideVsepokaServiceFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public VsepokaService get() {
    return provideVsepokaService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideVsepokaServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideVsepokaServiceFactory(module, okHttpClientProvider);
  }

  /**
   * Callable without a factory instance by code that already holds the module and a resolved
   * client; it applies the same null check as get().
   */
  public static VsepokaService provideVsepokaService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideVsepokaService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
