/*
 * Supplies ProfileService built by NetworkModule.provideProfileService from an ApiPathProvider and
 * an OkHttpClient. get() resolves the path source first and the client second. It then hands both
 * to the static helper, which rejects a null service. The wiring matches the notifications factory
 * and differs only in the module method called.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.ApiPathProvider;
import ru.cyvatix.api.profile.ProfileService;

public final class NetworkModule_ProvideProfileServiceFactory implements Factory<ProfileService> {
  private final NetworkModule module;

  /**
   * Provider of ApiPathProvider; calling get() on it yields the ApiPathProvider that is passed to
   * the module.
   */
  private final Provider<ApiPathProvider> apiPathProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideProfileServiceFactory(NetworkModule module,
      Provider<ApiPathProvider> apiPathProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.apiPathProvider = apiPathProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ProfileService get() {
    return provideProfileService(module, apiPathProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideProfileServiceFactory create(NetworkModule module,
      Provider<ApiPathProvider> apiPathProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideProfileServiceFactory(module, apiPathProvider, okHttpClientProvider);
  }

  public static ProfileService provideProfileService(NetworkModule module,
      ApiPathProvider apiPathProvider, OkHttpClient okHttpClient) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideProfileService(apiPathProvider, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
