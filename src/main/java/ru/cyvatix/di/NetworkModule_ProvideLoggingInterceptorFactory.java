/*
 * Supplies an Interceptor from AppBuildInfo and DevSettings through
 * NetworkModule.provideLoggingInterceptor. The inputs stay unresolved until get() runs, and the
 * module method decides how they shape the interceptor.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.utils.AppBuildInfo;

public final class NetworkModule_ProvideLoggingInterceptorFactory
    implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<AppBuildInfo> buildInfoProvider;

  /**
   * Passed alongside build info so the module method receives both together. Both values are read
   * when get() is called, not at construction.
   */
  private final Provider<DevSettings> devSettingsProvider;

  public NetworkModule_ProvideLoggingInterceptorFactory(
      NetworkModule module,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<DevSettings> devSettingsProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.devSettingsProvider = devSettingsProvider;
  }

  /**
   * Resolves build info and then dev settings on each call and delegates. A change in what the
   * DevSettings Provider returns is picked up by the next get().
   */
  @Override public Interceptor get() {
    return provideLoggingInterceptor(module, buildInfoProvider.get(), devSettingsProvider.get());
  }

  public static NetworkModule_ProvideLoggingInterceptorFactory create(
      NetworkModule module,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<DevSettings> devSettingsProvider) {
    return new NetworkModule_ProvideLoggingInterceptorFactory(
        module, buildInfoProvider, devSettingsProvider);
  }

  /**
   * A null interceptor from the module raises NullPointerException with the message below.
   */
  public static Interceptor provideLoggingInterceptor(
      NetworkModule instance, AppBuildInfo buildInfo, DevSettings devSettings) {
    return Preconditions.checkNotNull(
        instance.provideLoggingInterceptor(buildInfo, devSettings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
