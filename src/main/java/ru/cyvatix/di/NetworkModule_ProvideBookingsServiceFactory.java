/*
 * Supplies the BookingsService to the dependency graph. It resolves an ApiPathProvider and an
 * OkHttpClient from their Providers and hands both, in that order, to
 * NetworkModule.provideBookingsService.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.ApiPathProvider;
import ru.cyvatix.api.bookings.BookingsService;

public final class NetworkModule_ProvideBookingsServiceFactory
    implements Factory<BookingsService> {
  private final NetworkModule module;

  private final Provider<ApiPathProvider> apiPathProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideBookingsServiceFactory(
      NetworkModule module,
      Provider<ApiPathProvider> apiPathProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.apiPathProvider = apiPathProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Both Providers are asked on every call, the path provider first, because Java evaluates
   * arguments left to right. Nothing is cached here, so each call reaches the module method again.
   */
  @Override public BookingsService get() {
    return provideBookingsService(module, apiPathProvider.get(), clientProvider.get());
  }

  public static NetworkModule_ProvideBookingsServiceFactory create(NetworkModule module,
      Provider<ApiPathProvider> apiPathProvider, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideBookingsServiceFactory(module, apiPathProvider, clientProvider);
  }

  /**
   * Can be called without a factory instance. A null from the module method becomes a
   * NullPointerException carrying the message below; it is never passed on to the caller.
   */
  public static BookingsService provideBookingsService(
      NetworkModule instance, ApiPathProvider apiPathProvider, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.provideBookingsService(apiPathProvider, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
