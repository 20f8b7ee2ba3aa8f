/*
 * Supplies ExploreContentService by handing an OkHttpClient to
 * NetworkModule.provideExploreContentService and rejecting null results. The class only stores its
 * Provider, and the client is resolved when get() is called.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.explore.content.ExploreContentService;

public final class NetworkModule_ProvideExploreContentServiceFactory
    implements Factory<ExploreContentService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideExploreContentServiceFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Asks the Provider for a client on every call, then delegates to the static method.
   */
  @Override public ExploreContentService get() {
    return provideExploreContentService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideExploreContentServiceFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideExploreContentServiceFactory(module, okHttpClientProvider);
  }

  /**
   * Can be called without a factory instance. Throws NullPointerException with the message below
   * if the module yields null.
   */
  public static ExploreContentService provideExploreContentService(
      NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideExploreContentService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
