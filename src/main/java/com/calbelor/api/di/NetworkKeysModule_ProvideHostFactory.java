/*
 * Adapts NetworkKeysModule.provideHost to the Provider interface. Each get() pulls the current
 * DeviceInfo and BuildInfo from their providers and calls the module again, with no caching here.
 * The component wraps this factory in DoubleCheck, which is why the host is computed only once
 * there.
 */
package com.calbelor.api.di;

import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkKeysModule_ProvideHostFactory implements Factory<String> {
  private final NetworkKeysModule module;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public NetworkKeysModule_ProvideHostFactory(NetworkKeysModule module,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public String get() {
    return provideHost(module, deviceInfoProvider.get(), buildInfoProvider.get());
  }

  public static NetworkKeysModule_ProvideHostFactory create(NetworkKeysModule module,
      Provider<DeviceInfo> deviceInfoProvider, Provider<BuildInfo> buildInfoProvider) {
    return new NetworkKeysModule_ProvideHostFactory(module, deviceInfoProvider, buildInfoProvider);
  }

  /**
   * Static, so the module method can be called directly with ready values; a null result becomes a
   * NullPointerException with the message below.
   */
  public static String provideHost(NetworkKeysModule instance, DeviceInfo deviceInfo, BuildInfo buildInfo) {
    return Preconditions.checkNotNull(instance.provideHost(deviceInfo, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
