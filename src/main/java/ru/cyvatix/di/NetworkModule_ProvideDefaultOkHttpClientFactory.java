/*
 * Turns the OkHttpClient.Builder binding into an OkHttpClient by passing it to
 * NetworkModule.provideDefaultOkHttpClient. The service factories in this package that take an
 * OkHttpClient depend on a binding of this type.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideDefaultOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideDefaultOkHttpClientFactory(
      NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  /**
   * Gets a builder from its Provider on each call and lets the module produce the client; no
   * client is kept here.
   */
  @Override public OkHttpClient get() {
    return provideDefaultOkHttpClient(module, builderProvider.get());
  }

  public static NetworkModule_ProvideDefaultOkHttpClientFactory create(
      NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideDefaultOkHttpClientFactory(module, builderProvider);
  }

  /**
   * A null client from the module raises NullPointerException with the message below.
   */
  public static OkHttpClient provideDefaultOkHttpClient(
      NetworkModule instance, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(
        instance.provideDefaultOkHttpClient(builder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
