/*
 * Supplies the AssistedBookingApi from the api package, a different type from the api2
 * AssistedBookingApi despite the shared simple name. It resolves an OkHttpClient, a HostsConfig
 * and a SearchHostInterceptor and passes them to AssistedBookingModule.provideAssistedBookingApi.
 * Only the providers are stored, so every get() resolves all three again and calls the module
 * method anew. The static method serves callers that already hold the three values.
 */
package ru.cyvatix.di;

import cyvatix.flights.booking.assisted.api.AssistedBookingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.SearchHostInterceptor;

public final class AssistedBookingModule_ProvideAssistedBookingApiFactory implements Factory<AssistedBookingApi> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<HostsConfig> hostsConfigProvider;

  private final Provider<SearchHostInterceptor> hostInterceptorProvider;

  public AssistedBookingModule_ProvideAssistedBookingApiFactory(
      Provider<OkHttpClient> clientProvider, Provider<HostsConfig> hostsConfigProvider,
      Provider<SearchHostInterceptor> hostInterceptorProvider) {
    this.clientProvider = clientProvider;
    this.hostsConfigProvider = hostsConfigProvider;
    this.hostInterceptorProvider = hostInterceptorProvider;
  }

  @Override
  public AssistedBookingApi get() {
    // A provider whose get() throws aborts this call before the module method runs.
    return provideAssistedBookingApi(clientProvider.get(), hostsConfigProvider.get(), hostInterceptorProvider.get());
  }

  public static AssistedBookingModule_ProvideAssistedBookingApiFactory create(
      Provider<OkHttpClient> clientProvider, Provider<HostsConfig> hostsConfigProvider,
      Provider<SearchHostInterceptor> hostInterceptorProvider) {
    return new AssistedBookingModule_ProvideAssistedBookingApiFactory(clientProvider, hostsConfigProvider, hostInterceptorProvider);
  }

  public static AssistedBookingApi provideAssistedBookingApi(OkHttpClient client,
      HostsConfig hostsConfig, SearchHostInterceptor hostInterceptor) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // binding.
    return Preconditions.checkNotNull(AssistedBookingModule.provideAssistedBookingApi(client, hostsConfig, hostInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
