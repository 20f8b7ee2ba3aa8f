/*
 * Supplies EurotoursService from a single OkHttpClient via NetworkModule.provideEurotoursService.
 * Unlike the bookings and history factories, it takes no ApiPathProvider, so the module method
 * receives only the client.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.explore.eurotours.EurotoursService;

public final class NetworkModule_ProvideEurotoursServiceFactory
    implements Factory<EurotoursService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideEurotoursServiceFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Pulls the client from its Provider on each call and delegates, keeping no service instance.
   */
  @Override public EurotoursService get() {
    return provideEurotoursService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideEurotoursServiceFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideEurotoursServiceFactory(module, okHttpClientProvider);
  }

  /**
   * Returns the module's value if it is non-null; otherwise throws NullPointerException with the
   * message below.
   */
  public static EurotoursService provideEurotoursService(
      NetworkModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideEurotoursService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
