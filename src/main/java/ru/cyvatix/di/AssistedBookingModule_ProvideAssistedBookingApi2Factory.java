/*
 * Supplies the AssistedBookingApi from the api2 package by resolving an OkHttpClient, a
 * HostsConfig and a SearchHostInterceptor and handing them to
 * AssistedBookingModule.provideAssistedBookingApi2. It keeps just the three providers and no built
 * result, so each get() asks every provider again and makes a fresh module call. The static
 * provideAssistedBookingApi2 lets code that already holds the three objects skip the providers.
 */
package ru.cyvatix.di;

import cyvatix.flights.booking.assisted.api2.AssistedBookingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.SearchHostInterceptor;

public final class AssistedBookingModule_ProvideAssistedBookingApi2Factory implements Factory<AssistedBookingApi> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<HostsConfig> hostsConfigProvider;

  private final Provider<SearchHostInterceptor> hostInterceptorProvider;

  public AssistedBookingModule_ProvideAssistedBookingApi2Factory(
      Provider<OkHttpClient> clientProvider, Provider<HostsConfig> hostsConfigProvider,
      Provider<SearchHostInterceptor> hostInterceptorProvider) {
    this.clientProvider = clientProvider;
    this.hostsConfigProvider = hostsConfigProvider;
    this.hostInterceptorProvider = hostInterceptorProvider;
  }

  @Override
  public AssistedBookingApi get() {
    // Providers are resolved left to right in parameter order, client first, so any side effects
    // of their get() calls happen in that order.
    return provideAssistedBookingApi2(clientProvider.get(), hostsConfigProvider.get(), hostInterceptorProvider.get());
  }

  public static AssistedBookingModule_ProvideAssistedBookingApi2Factory create(
      Provider<OkHttpClient> clientProvider, Provider<HostsConfig> hostsConfigProvider,
      Provider<SearchHostInterceptor> hostInterceptorProvider) {
    return new AssistedBookingModule_ProvideAssistedBookingApi2Factory(clientProvider, hostsConfigProvider, hostInterceptorProvider);
  }

  public static AssistedBookingApi provideAssistedBookingApi2(OkHttpClient client,
      HostsConfig hostsConfig, SearchHostInterceptor hostInterceptor) {
    // Throws NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(AssistedBookingModule.provideAssistedBookingApi2(client, hostsConfig, hostInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
