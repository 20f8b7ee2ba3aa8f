/*
 * Supplies SubscriptionsService by feeding an OkHttpClient from its provider into
 * NetworkModule.provideSubscriptionsService. get() resolves the client on each call and delegates
 * to the static helper, which enforces a non-null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.subscriptions.SubscriptionsService;

public final class NetworkModule_ProvideSubscriptionsServiceFactory implements Factory<SubscriptionsService> {
  private final NetworkModule module;

  /**
   * Resolved only inside get(), so constructing the factory does not request a client.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideSubscriptionsServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SubscriptionsService get() {
    return provideSubscriptionsService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideSubscriptionsServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideSubscriptionsServiceFactory(module, okHttpClientProvider);
  }

  public static SubscriptionsService provideSubscriptionsService(NetworkModule module,
      OkHttpClient okHttpClient) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNull(
        module.provideSubscriptionsService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
