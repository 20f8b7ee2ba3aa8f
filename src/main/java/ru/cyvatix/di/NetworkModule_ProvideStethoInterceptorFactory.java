/*
 * Supplies an OkHttp Interceptor from NetworkModule.provideStethoInterceptor, which takes no
 * dependencies. The factory therefore holds only the module, and get() calls straight through the
 * null-checking static helper.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideStethoInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideStethoInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideStethoInterceptor(module);
  }

  public static NetworkModule_ProvideStethoInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideStethoInterceptorFactory(module);
  }

  public static Interceptor provideStethoInterceptor(NetworkModule module) {
    // A null interceptor throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideStethoInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
