/*
 * Produces a JwtHeaderInterceptor from an AuthJwtProvider by calling the module's
 * provideJwtHeaderInterceptor method. Its only input is the AuthJwtProvider, which is fetched from
 * its provider on every get() call, so each call asks the module for a new interceptor.
 */
package com.calbelor.api.di;

import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.api.interceptor.JwtHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideJwtHeaderInterceptorFactory implements Factory<JwtHeaderInterceptor> {
  private final NetworkModule module;

  private final Provider<AuthJwtProvider> authJwtProvider;

  public NetworkModule_ProvideJwtHeaderInterceptorFactory(NetworkModule module,
      Provider<AuthJwtProvider> authJwtProvider) {
    this.module = module;
    this.authJwtProvider = authJwtProvider;
  }

  @Override
  public JwtHeaderInterceptor get() {
    // The field authJwtProvider holds a Provider of AuthJwtProvider, so get() is called on it to
    // obtain the value passed to the module.
    return provideJwtHeaderInterceptor(module, authJwtProvider.get());
  }

  public static NetworkModule_ProvideJwtHeaderInterceptorFactory create(NetworkModule module,
      Provider<AuthJwtProvider> authJwtProvider) {
    return new NetworkModule_ProvideJwtHeaderInterceptorFactory(module, authJwtProvider);
  }

  public static JwtHeaderInterceptor provideJwtHeaderInterceptor(NetworkModule instance,
      AuthJwtProvider authJwtProvider) {
    // A null result from the module throws a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideJwtHeaderInterceptor(authJwtProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
