/*
 * Assembles an OkHttpClient.Builder from a BuildInfo, an okhttp Cache and an
 * HttpLoggingInterceptor by calling the module's provideOkHttpClientBuilder method. Its inputs are
 * the types produced by the cache and logging-interceptor factories in this package. Its output
 * type is the one the default-client and CalbelorApi factories take. Each get() call resolves all
 * three providers and asks the module for a builder again, so nothing here keeps one builder
 * across calls.
 */
package com.calbelor.api.di;

import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientBuilderFactory(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider, Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.cacheProvider = cacheProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The providers are read left to right: build info, then cache, then the logging interceptor.
    return provideOkHttpClientBuilder(module, buildInfoProvider.get(), cacheProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientBuilderFactory create(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider, Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientBuilderFactory(module, buildInfoProvider, cacheProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule instance,
      BuildInfo buildInfo, Cache cache, HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null builder from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder(buildInfo, cache, httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
