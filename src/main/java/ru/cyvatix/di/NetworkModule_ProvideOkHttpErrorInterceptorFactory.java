/*
 * Supplies an OkHttp Interceptor built by NetworkModule.provideOkHttpErrorInterceptor from three
 * collaborators: AsAppStatistics, DeviceDataProvider and AppAccessRepository. Each get() resolves
 * all three providers in that order. It then calls the module through the static helper, which
 * turns a null result into an exception. The constructor only stores the providers, so none of the
 * collaborators is created until an interceptor is requested.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.AppAccessRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;

public final class NetworkModule_ProvideOkHttpErrorInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<AsAppStatistics> asAppStatisticsProvider;

  /**
   * This is a Provider of DeviceDataProvider, and the field name drops the usual Provider suffix.
   * So deviceDataProvider.get() returns the DeviceDataProvider itself, not another provider.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<AppAccessRepository> appAccessRepositoryProvider;

  public NetworkModule_ProvideOkHttpErrorInterceptorFactory(
      NetworkModule module,
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppAccessRepository> appAccessRepositoryProvider) {
    this.module = module;
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.appAccessRepositoryProvider = appAccessRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    // Java evaluates the arguments left to right, so all three providers are resolved before the
    // module runs. A failure in resolving any of them surfaces here, before
    // provideOkHttpErrorInterceptor is called.
    return provideOkHttpErrorInterceptor(
        module, asAppStatisticsProvider.get(), deviceDataProvider.get(), appAccessRepositoryProvider.get());
  }

  public static NetworkModule_ProvideOkHttpErrorInterceptorFactory create(
      NetworkModule module,
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AppAccessRepository> appAccessRepositoryProvider) {
    return new NetworkModule_ProvideOkHttpErrorInterceptorFactory(
        module, asAppStatisticsProvider, deviceDataProvider, appAccessRepositoryProvider);
  }

  public static Interceptor provideOkHttpErrorInterceptor(
      NetworkModule module,
      AsAppStatistics asAppStatistics,
      DeviceDataProvider deviceDataProvider,
      AppAccessRepository appAccessRepository) {
    // A null interceptor throws NullPointerException with the message below instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideOkHttpErrorInterceptor(
            asAppStatistics, deviceDataProvider, appAccessRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
