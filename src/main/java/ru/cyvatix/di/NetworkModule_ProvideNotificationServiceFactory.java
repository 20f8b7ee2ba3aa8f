/*
 * Supplies NotificationsService from NetworkModule.provideNotificationService, which needs both an
 * ApiPathProvider and an OkHttpClient. get() resolves the two providers in that order, path source
 * first and client second. It then passes both through the null-checking static helper.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.ApiPathProvider;
import ru.cyvatix.api.notifications.NotificationsService;

public final class NetworkModule_ProvideNotificationServiceFactory implements Factory<NotificationsService> {
  private final NetworkModule module;

  /**
   * Despite the name, this is a Provider wrapping an ApiPathProvider. Calling get() on it yields
   * the ApiPathProvider instance that the module receives.
   */
  private final Provider<ApiPathProvider> apiPathProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideNotificationServiceFactory(NetworkModule module,
      Provider<ApiPathProvider> apiPathProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.apiPathProvider = apiPathProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NotificationsService get() {
    return provideNotificationService(module, apiPathProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideNotificationServiceFactory create(NetworkModule module,
      Provider<ApiPathProvider> apiPathProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Argument order must match the constructor: module, then path provider, then client provider.
    return new NetworkModule_ProvideNotificationServiceFactory(module, apiPathProvider, okHttpClientProvider);
  }

  public static NotificationsService provideNotificationService(NetworkModule module,
      ApiPathProvider apiPathProvider, OkHttpClient okHttpClient) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideNotificationService(apiPathProvider, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
