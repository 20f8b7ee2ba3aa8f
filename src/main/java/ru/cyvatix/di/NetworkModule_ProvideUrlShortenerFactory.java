/*
 * Supplies a UrlShortener to Dagger's object graph: get() pulls the current AppBuildInfo and
 * OkHttpClient from their providers. It then hands them, with the held NetworkModule, to the
 * static provideUrlShortener, which calls the module method and rejects a null result. The factory
 * keeps no built instance, so every get() call runs the module method again.
 */
package ru.cyvatix.di;

import com.ixdelia.core.shortener.UrlShortener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.utils.AppBuildInfo;

public final class NetworkModule_ProvideUrlShortenerFactory implements Factory<UrlShortener> {
  private final NetworkModule module;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideUrlShortenerFactory(
      NetworkModule module,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public UrlShortener get() {
    // Java evaluates arguments left to right, so the build info provider is resolved before the
    // client provider on every call.
    return provideUrlShortener(module, appBuildInfoProvider.get(), clientProvider.get());
  }

  public static NetworkModule_ProvideUrlShortenerFactory create(NetworkModule module,
      Provider<AppBuildInfo> appBuildInfoProvider, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideUrlShortenerFactory(module, appBuildInfoProvider, clientProvider);
  }

  public static UrlShortener provideUrlShortener(NetworkModule instance,
      AppBuildInfo appBuildInfo, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideUrlShortener(appBuildInfo, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
