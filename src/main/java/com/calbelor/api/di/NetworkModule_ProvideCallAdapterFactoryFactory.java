/*
 * Adapts NetworkModule.provideCallAdapterFactory to the Provider interface, passing it the current
 * RxSchedulers and NetworkErrorHandler. Each get() makes a new CallAdapter.Factory, and a null
 * result is rejected with a NullPointerException. In the network component it is wrapped in
 * DoubleCheck, so both APIs receive one shared instance.
 */
package com.calbelor.api.di;

import com.calbelor.api.error.NetworkErrorHandler;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.CallAdapter;

public final class NetworkModule_ProvideCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<NetworkErrorHandler> errorHandlerProvider;

  public NetworkModule_ProvideCallAdapterFactoryFactory(NetworkModule module, Provider<RxSchedulers> schedulersProvider,
      Provider<NetworkErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CallAdapter.Factory get() {
    return provideCallAdapterFactory(module, schedulersProvider.get(), errorHandlerProvider.get());
  }

  public static NetworkModule_ProvideCallAdapterFactoryFactory create(NetworkModule module,
      Provider<RxSchedulers> schedulersProvider, Provider<NetworkErrorHandler> errorHandlerProvider) {
    return new NetworkModule_ProvideCallAdapterFactoryFactory(module, schedulersProvider, errorHandlerProvider);
  }

  public static CallAdapter.Factory provideCallAdapterFactory(NetworkModule instance,
      RxSchedulers schedulers, NetworkErrorHandler errorHandler) {
    return Preconditions.checkNotNull(instance.provideCallAdapterFactory(schedulers, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
