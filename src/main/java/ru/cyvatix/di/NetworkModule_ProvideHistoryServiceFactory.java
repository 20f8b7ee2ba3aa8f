/*
 * Supplies HistoryService from an ApiPathProvider and an OkHttpClient through
 * NetworkModule.provideHistoryService. Its inputs are the same as the bookings factory's.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.ApiPathProvider;
import ru.cyvatix.api.history.HistoryService;

public final class NetworkModule_ProvideHistoryServiceFactory
    implements Factory<HistoryService> {
  private final NetworkModule module;

  /**
   * Holds the Provider that yields ApiPathProvider, not a path provider itself; calling get() on
   * it obtains the value passed to the module.
   */
  private final Provider<ApiPathProvider> apiPathProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideHistoryServiceFactory(
      NetworkModule module,
      Provider<ApiPathProvider> apiPathProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.apiPathProvider = apiPathProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The path provider is resolved before the client, because Java evaluates arguments left to
   * right. Both are fetched again on every call.
   */
  @Override public HistoryService get() {
    return provideHistoryService(module, apiPathProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideHistoryServiceFactory create(
      NetworkModule module,
      Provider<ApiPathProvider> apiPathProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideHistoryServiceFactory(
        module, apiPathProvider, okHttpClientProvider);
  }

  /**
   * Returns the module's service, or throws NullPointerException with the message below if it is
   * null.
   */
  public static HistoryService provideHistoryService(
      NetworkModule instance, ApiPathProvider apiPathProvider, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideHistoryService(apiPathProvider, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
