/*
 * Produces an Interceptor from an AsDns instance via NetworkModule.provideDnsBypassInterceptor.
 * The result has the plain Interceptor type that the default client builder factory accepts for
 * several of its inputs.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.AsDns;

public final class NetworkModule_ProvideDnsBypassInterceptorFactory
    implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<AsDns> dnsProvider;

  public NetworkModule_ProvideDnsBypassInterceptorFactory(
      NetworkModule module, Provider<AsDns> dnsProvider) {
    this.module = module;
    this.dnsProvider = dnsProvider;
  }

  /**
   * Resolves AsDns on every call before invoking the module, so this class itself keeps no
   * interceptor.
   */
  @Override public Interceptor get() {
    return provideDnsBypassInterceptor(module, dnsProvider.get());
  }

  public static NetworkModule_ProvideDnsBypassInterceptorFactory create(
      NetworkModule module, Provider<AsDns> dnsProvider) {
    return new NetworkModule_ProvideDnsBypassInterceptorFactory(module, dnsProvider);
  }

  /**
   * Null results are rejected with NullPointerException and the message below.
   */
  public static Interceptor provideDnsBypassInterceptor(NetworkModule instance, AsDns dns) {
    return Preconditions.checkNotNull(
        instance.provideDnsBypassInterceptor(dns),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
