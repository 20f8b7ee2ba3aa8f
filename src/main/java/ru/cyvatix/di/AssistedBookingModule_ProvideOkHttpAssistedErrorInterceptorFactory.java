/*
 * Supplies an OkHttp Interceptor built by
 * AssistedBookingModule.provideOkHttpAssistedErrorInterceptor from an AsAppStatistics and a
 * DeviceDataProvider, each pulled from its own provider. Its result is typed only as Interceptor,
 * so nothing in the type marks it apart from other interceptors. No result is kept, so each get()
 * builds again.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;

public final class AssistedBookingModule_ProvideOkHttpAssistedErrorInterceptorFactory implements Factory<Interceptor> {
  private final Provider<AsAppStatistics> asAppStatisticsProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  public AssistedBookingModule_ProvideOkHttpAssistedErrorInterceptorFactory(
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public Interceptor get() {
    // Statistics are resolved first, then device data, and both are resolved before the module
    // method runs.
    return provideOkHttpAssistedErrorInterceptor(asAppStatisticsProvider.get(), deviceDataProvider.get());
  }

  public static AssistedBookingModule_ProvideOkHttpAssistedErrorInterceptorFactory create(
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new AssistedBookingModule_ProvideOkHttpAssistedErrorInterceptorFactory(asAppStatisticsProvider, deviceDataProvider);
  }

  public static Interceptor provideOkHttpAssistedErrorInterceptor(AsAppStatistics asAppStatistics,
      DeviceDataProvider deviceDataProvider) {
    // Null from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(AssistedBookingModule.provideOkHttpAssistedErrorInterceptor(asAppStatistics, deviceDataProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
