/*
 * Builds a CalbelorApi by taking one value from each of eight providers and passing them, with the
 * NetworkModule instance, to the module's provideCalbelorApi method. The constructor and create
 * only store the providers, so nothing is resolved until get() runs. Each get() call fetches every
 * dependency again and calls the module again. The static provideCalbelorApi holds the actual call
 * and its null check, so get() and any caller that already has the values go through one path.
 */
package com.calbelor.api.di;

import com.calbelor.api.CalbelorApi;
import com.calbelor.api.interceptor.ForceABInterceptor;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;

/**
 * Dagger factory for CalbelorApi. It takes nine inputs, and the two String providers are told
 * apart only by their position, token before host.
 */
public final class NetworkModule_ProvideCalbelorApiFactory implements Factory<CalbelorApi> {
  private final NetworkModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<CalbelorApiInterceptor> apiInterceptorProvider;

  private final Provider<ForceABInterceptor> forceABInterceptorProvider;

  /**
   * Supplies the token argument. Its type matches hostProvider, so swapping the two at a call site
   * still compiles and passes the host in as the token.
   */
  private final Provider<String> tokenProvider;

  private final Provider<String> hostProvider;

  public NetworkModule_ProvideCalbelorApiFactory(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider, Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<CalbelorApiInterceptor> apiInterceptorProvider,
      Provider<ForceABInterceptor> forceABInterceptorProvider, Provider<String> tokenProvider,
      Provider<String> hostProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.apiInterceptorProvider = apiInterceptorProvider;
    this.forceABInterceptorProvider = forceABInterceptorProvider;
    this.tokenProvider = tokenProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public CalbelorApi get() {
    // Java evaluates arguments left to right, so the build info provider is asked first and the
    // host provider last. If one provider throws, the providers after it are not called and the
    // module is never reached.
    return provideCalbelorApi(module, buildInfoProvider.get(), clientBuilderProvider.get(), callAdapterFactoryProvider.get(), developerPreferencesProvider.get(), apiInterceptorProvider.get(), forceABInterceptorProvider.get(), tokenProvider.get(), hostProvider.get());
  }

  /**
   * Gives the same result as the constructor, through a static entry point that takes the
   * providers in the same order.
   */
  public static NetworkModule_ProvideCalbelorApiFactory create(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider, Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<CalbelorApiInterceptor> apiInterceptorProvider,
      Provider<ForceABInterceptor> forceABInterceptorProvider, Provider<String> tokenProvider,
      Provider<String> hostProvider) {
    return new NetworkModule_ProvideCalbelorApiFactory(module, buildInfoProvider, clientBuilderProvider, callAdapterFactoryProvider, developerPreferencesProvider, apiInterceptorProvider, forceABInterceptorProvider, tokenProvider, hostProvider);
  }

  public static CalbelorApi provideCalbelorApi(NetworkModule instance, BuildInfo buildInfo,
      OkHttpClient.Builder clientBuilder, CallAdapter.Factory callAdapterFactory,
      DeveloperPreferences developerPreferences, CalbelorApiInterceptor apiInterceptor,
      ForceABInterceptor forceABInterceptor, String token, String host) {
    // If the module's method returns null, checkNotNull throws a NullPointerException with this
    // message, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideCalbelorApi(buildInfo, clientBuilder, callAdapterFactory, developerPreferences, apiInterceptor, forceABInterceptor, token, host), "Cannot return null from a non-@Nullable @Provides method");
  }
}
