/*
 * Supplies an AbTestLocalConfig on demand. It fetches the current Application and AppBuildInfo
 * from their providers and passes both to the module's provideAbTestLocalConfig, then checks the
 * result for null. Callers build the factory through create or the constructor and then call get.
 * The static provideAbTestLocalConfig makes the same null-checked call when the two values are
 * already at hand.
 */
package ru.cyvatix.remoteConfig;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestLocalConfig;
import ru.cyvatix.utils.AppBuildInfo;

public final class RemoteConfigModule_ProvideAbTestLocalConfigFactory implements Factory<AbTestLocalConfig> {
  private final RemoteConfigModule module;

  private final Provider<Application> appProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  public RemoteConfigModule_ProvideAbTestLocalConfigFactory(RemoteConfigModule module,
      Provider<Application> appProvider, Provider<AppBuildInfo> buildInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public AbTestLocalConfig get() {
    // Both providers are asked again on every call and nothing is cached here, so each get repeats
    // the module call.
    return provideAbTestLocalConfig(module, appProvider.get(), buildInfoProvider.get());
  }

  public static RemoteConfigModule_ProvideAbTestLocalConfigFactory create(RemoteConfigModule module,
      Provider<Application> appProvider, Provider<AppBuildInfo> buildInfoProvider) {
    return new RemoteConfigModule_ProvideAbTestLocalConfigFactory(module, appProvider, buildInfoProvider);
  }

  public static AbTestLocalConfig provideAbTestLocalConfig(RemoteConfigModule instance,
      Application app, AppBuildInfo buildInfo) {
    return Preconditions.checkNotNull(instance.provideAbTestLocalConfig(app, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
