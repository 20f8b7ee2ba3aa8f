/*
 * Supplies the default OkHttpClient.Builder. It collects build info, six interceptors and an AsDns
 * instance and passes them in a fixed order to NetworkModule.provideDefaultOkHttpClientBuilder.
 * Five of the interceptors share the plain Interceptor type, so inside this class they are told
 * apart only by position in the constructor, create and the static method. Both the default client
 * factory and the BuyApi factory in this package take a builder of this type.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.utils.AppBuildInfo;

public final class NetworkModule_ProvideDefaultOkHttpClientBuilderFactory
    implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<AppBuildInfo> buildInfoProvider;

  /**
   * This and the other plain Interceptor providers are interchangeable by type. Swapping two
   * arguments at a call site compiles without error but hands the module the wrong interceptor.
   */
  private final Provider<Interceptor> clientDeviceInfoInterceptorProvider;

  /**
   * Has its own interceptor class rather than Interceptor, so the compiler keeps it from being
   * confused with the plain interceptor providers.
   */
  private final Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider;

  private final Provider<Interceptor> errorInterceptorProvider;

  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> dnsBypassInterceptorProvider;

  private final Provider<Interceptor> stethoInterceptorProvider;

  /**
   * Same AsDns type that NetworkModule_ProvideDnsBypassInterceptorFactory consumes. Whether both
   * receive one shared instance depends on how the binding is scoped, not on this class.
   */
  private final Provider<AsDns> dnsProvider;

  /**
   * Arguments are stored in the same order get() later passes them on. When adding or reordering
   * an input, keep the constructor, create and the static method in step.
   */
  public NetworkModule_ProvideDefaultOkHttpClientBuilderFactory(
      NetworkModule module,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<Interceptor> clientDeviceInfoInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> dnsBypassInterceptorProvider,
      Provider<Interceptor> stethoInterceptorProvider,
      Provider<AsDns> dnsProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.clientDeviceInfoInterceptorProvider = clientDeviceInfoInterceptorProvider;
    this.appsflyerInterceptorProvider = appsflyerInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.dnsBypassInterceptorProvider = dnsBypassInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.dnsProvider = dnsProvider;
  }

  /**
   * Resolves all eight Providers left to right on each call, before the module method runs, then
   * delegates to the static method.
   */
  @Override public OkHttpClient.Builder get() {
    return provideDefaultOkHttpClientBuilder(
        module,
        buildInfoProvider.get(),
        clientDeviceInfoInterceptorProvider.get(),
        appsflyerInterceptorProvider.get(),
        errorInterceptorProvider.get(),
        loggingInterceptorProvider.get(),
        dnsBypassInterceptorProvider.get(),
        stethoInterceptorProvider.get(),
        dnsProvider.get());
  }

  public static NetworkModule_ProvideDefaultOkHttpClientBuilderFactory create(
      NetworkModule module,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<Interceptor> clientDeviceInfoInterceptorProvider,
      Provider<AppsflyerHeaderInterceptor> appsflyerInterceptorProvider,
      Provider<Interceptor> errorInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> dnsBypassInterceptorProvider,
      Provider<Interceptor> stethoInterceptorProvider,
      Provider<AsDns> dnsProvider) {
    return new NetworkModule_ProvideDefaultOkHttpClientBuilderFactory(
        module,
        buildInfoProvider,
        clientDeviceInfoInterceptorProvider,
        appsflyerInterceptorProvider,
        errorInterceptorProvider,
        loggingInterceptorProvider,
        dnsBypassInterceptorProvider,
        stethoInterceptorProvider,
        dnsProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null; a non-null
   * builder is returned unchanged.
   */
  public static OkHttpClient.Builder provideDefaultOkHttpClientBuilder(
      NetworkModule instance,
      AppBuildInfo buildInfo,
      Interceptor clientDeviceInfoInterceptor,
      AppsflyerHeaderInterceptor appsflyerInterceptor,
      Interceptor errorInterceptor,
      Interceptor loggingInterceptor,
      Interceptor dnsBypassInterceptor,
      Interceptor stethoInterceptor,
      AsDns dns) {
    return Preconditions.checkNotNull(
        instance.provideDefaultOkHttpClientBuilder(
            buildInfo,
            clientDeviceInfoInterceptor,
            appsflyerInterceptor,
            errorInterceptor,
            loggingInterceptor,
            dnsBypassInterceptor,
            stethoInterceptor,
            dns),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
