/*
 * Builds an OkHttpClient by resolving build info, four separate Interceptor providers and an AsDns
 * resolver, then passing all six to AssistedBookingModule.provideAssistedOkHttpClient. The four
 * interceptors share the Interceptor type, so they are told apart only by which constructor slot
 * each fills. Swapping two of those arguments still compiles but hands the module the wrong
 * interceptor. The factory stores providers only, and each get() resolves all six and calls the
 * module method again.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import ru.cyvatix.api.AsDns;
import ru.cyvatix.utils.AppBuildInfo;

public final class AssistedBookingModule_ProvideAssistedOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<AppBuildInfo> buildInfoProvider;

  /**
   * The four Interceptor fields below have identical types; their order must match the
   * constructor, create and module method parameters.
   */
  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> dnsBypassInterceptorProvider;

  private final Provider<Interceptor> stethoInterceptorProvider;

  private final Provider<Interceptor> errorInterceptorProvider;

  private final Provider<AsDns> dnsProvider;

  public AssistedBookingModule_ProvideAssistedOkHttpClientFactory(
      Provider<AppBuildInfo> buildInfoProvider, Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> dnsBypassInterceptorProvider,
      Provider<Interceptor> stethoInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider, Provider<AsDns> dnsProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.dnsBypassInterceptorProvider = dnsBypassInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.dnsProvider = dnsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments follow the module method's parameter order: build info, then the logging, DNS
    // bypass, Stetho and error interceptors, then the DNS resolver.
    return provideAssistedOkHttpClient(buildInfoProvider.get(), loggingInterceptorProvider.get(), dnsBypassInterceptorProvider.get(), stethoInterceptorProvider.get(), errorInterceptorProvider.get(), dnsProvider.get());
  }

  public static AssistedBookingModule_ProvideAssistedOkHttpClientFactory create(
      Provider<AppBuildInfo> buildInfoProvider, Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> dnsBypassInterceptorProvider,
      Provider<Interceptor> stethoInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider, Provider<AsDns> dnsProvider) {
    return new AssistedBookingModule_ProvideAssistedOkHttpClientFactory(buildInfoProvider, loggingInterceptorProvider, dnsBypassInterceptorProvider, stethoInterceptorProvider, errorInterceptorProvider, dnsProvider);
  }

  public static OkHttpClient provideAssistedOkHttpClient(AppBuildInfo buildInfo,
      Interceptor loggingInterceptor, Interceptor dnsBypassInterceptor,
      Interceptor stethoInterceptor, Interceptor errorInterceptor, AsDns dns) {
    // Null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(AssistedBookingModule.provideAssistedOkHttpClient(buildInfo, loggingInterceptor, dnsBypassInterceptor, stethoInterceptor, errorInterceptor, dns), "Cannot return null from a non-@Nullable @Provides method");
  }
}
