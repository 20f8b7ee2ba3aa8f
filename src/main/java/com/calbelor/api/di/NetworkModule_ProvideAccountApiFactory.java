/*
 * Adapts NetworkModule.provideAccountApi to the Provider interface. get() resolves its five inputs
 * from their providers and hands them to the module. The client builder provider is the unmemoized
 * one, so each get() passes a new OkHttpClient.Builder, while the other inputs are shared
 * instances in the component. This factory caches nothing itself, and every get() builds a new
 * AccountApi.
 */
package com.calbelor.api.di;

import com.calbelor.api.AccountApi;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.calbelor.api.interceptor.JwtHeaderInterceptor;
import com.calbelor.core.developer.preferences.DeveloperPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;

public final class NetworkModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final NetworkModule module;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<CalbelorApiInterceptor> apiInterceptorProvider;

  private final Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;

  public NetworkModule_ProvideAccountApiFactory(NetworkModule module,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<CalbelorApiInterceptor> apiInterceptorProvider,
      Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider) {
    this.module = module;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.apiInterceptorProvider = apiInterceptorProvider;
    this.jwtHeaderInterceptorProvider = jwtHeaderInterceptorProvider;
  }

  @Override
  public AccountApi get() {
    // The providers are resolved left to right, so a failure in an earlier dependency stops the
    // later ones from being built.
    return provideAccountApi(module, developerPreferencesProvider.get(), clientBuilderProvider.get(), callAdapterFactoryProvider.get(), apiInterceptorProvider.get(), jwtHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAccountApiFactory create(NetworkModule module,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<CalbelorApiInterceptor> apiInterceptorProvider,
      Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider) {
    return new NetworkModule_ProvideAccountApiFactory(module, developerPreferencesProvider, clientBuilderProvider, callAdapterFactoryProvider, apiInterceptorProvider, jwtHeaderInterceptorProvider);
  }

  /**
   * Static, so callers holding ready instances can skip the providers; a null from the module
   * becomes a NullPointerException instead of a null AccountApi.
   */
  public static AccountApi provideAccountApi(NetworkModule instance,
      DeveloperPreferences developerPreferences, OkHttpClient.Builder clientBuilder,
      CallAdapter.Factory callAdapterFactory, CalbelorApiInterceptor apiInterceptor,
      JwtHeaderInterceptor jwtHeaderInterceptor) {
    return Preconditions.checkNotNull(instance.provideAccountApi(developerPreferences, clientBuilder, callAdapterFactory, apiInterceptor, jwtHeaderInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
