/*
 * Supplies TabExploreService by handing an OkHttpClient to NetworkModule.provideTabExploreService.
 * Each get() resolves the client and calls the module again, through the static helper that
 * rejects null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.explore.tab.TabExploreService;

public final class NetworkModule_ProvideTabExploreServiceFactory implements Factory<TabExploreService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideTabExploreServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TabExploreService get() {
    return provideTabExploreService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideTabExploreServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Equivalent to calling the constructor; the arguments are stored without checks.
    return new NetworkModule_ProvideTabExploreServiceFactory(module, okHttpClientProvider);
  }

  public static TabExploreService provideTabExploreService(NetworkModule module,
      OkHttpClient okHttpClient) {
    // A null service throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideTabExploreService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
