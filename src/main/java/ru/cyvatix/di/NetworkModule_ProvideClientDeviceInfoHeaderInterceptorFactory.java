/*
 * Wraps a ClientDeviceInfoHeaderBuilder into an okhttp3 Interceptor through
 * NetworkModule.provideClientDeviceInfoHeaderInterceptor. The header builder and the interceptor
 * that uses it are therefore separate bindings, each obtained on demand.
 */
package ru.cyvatix.di;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory
    implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider;

  public NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory(
      NetworkModule module,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider) {
    this.module = module;
    this.clientDeviceInfoHeaderBuilderProvider = clientDeviceInfoHeaderBuilderProvider;
  }

  /**
   * Resolves the builder from its Provider on every call and hands it to the module. Repeated
   * calls rerun the module method, since nothing is stored.
   */
  @Override
  public Interceptor get() {
    return provideClientDeviceInfoHeaderInterceptor(
        module, clientDeviceInfoHeaderBuilderProvider.get());
  }

  public static NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory create(
      NetworkModule module,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider) {
    return new NetworkModule_ProvideClientDeviceInfoHeaderInterceptorFactory(
        module, clientDeviceInfoHeaderBuilderProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message below, the same
   * non-null rule as the other factories here.
   */
  public static Interceptor provideClientDeviceInfoHeaderInterceptor(
      NetworkModule instance, ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder) {
    return Preconditions.checkNotNull(
        instance.provideClientDeviceInfoHeaderInterceptor(clientDeviceInfoHeaderBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
