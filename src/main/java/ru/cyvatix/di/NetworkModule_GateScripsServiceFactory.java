/*
 * Creates the GateScriptsService: get() resolves an OkHttpClient.Builder and the DevSettings, then
 * calls gateScripsService on the stored NetworkModule instance and rejects a null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.scripts.GateScriptsService;
import ru.cyvatix.preferences.DevSettings;

public final class NetworkModule_GateScripsServiceFactory implements Factory<GateScriptsService> {
  private final NetworkModule module;

  /**
   * The module method receives a builder here, not a finished OkHttpClient.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<DevSettings> devSettingsProvider;

  public NetworkModule_GateScripsServiceFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<DevSettings> devSettingsProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.devSettingsProvider = devSettingsProvider;
  }

  @Override
  public GateScriptsService get() {
    // Both providers are read on every call, builder first, then settings; nothing is kept between
    // calls.
    return gateScripsService(module, clientBuilderProvider.get(), devSettingsProvider.get());
  }

  public static NetworkModule_GateScripsServiceFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<DevSettings> devSettingsProvider) {
    return new NetworkModule_GateScripsServiceFactory(module, clientBuilderProvider, devSettingsProvider);
  }

  public static GateScriptsService gateScripsService(NetworkModule instance,
      OkHttpClient.Builder clientBuilder, DevSettings devSettings) {
    // A null service from the module throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.gateScripsService(clientBuilder, devSettings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
