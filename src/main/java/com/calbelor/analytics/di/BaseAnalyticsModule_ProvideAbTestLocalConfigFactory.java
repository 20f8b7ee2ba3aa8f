/*
 * Exposes BaseAnalyticsModule.provideAbTestLocalConfig as a Dagger Factory, so an
 * AbTestLocalConfig can be requested through a Provider. get pulls an Application and a BuildInfo
 * from their providers and passes them, with the module, to the static helper, which rejects a
 * null result.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestLocalConfig;

public final class BaseAnalyticsModule_ProvideAbTestLocalConfigFactory implements Factory<AbTestLocalConfig> {
  private final BaseAnalyticsModule module;

  private final Provider<Application> appProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public BaseAnalyticsModule_ProvideAbTestLocalConfigFactory(BaseAnalyticsModule module,
      Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public AbTestLocalConfig get() {
    // Both providers are queried and the module is called again on every get, so nothing is cached
    // here; one shared config needs a wrapper such as DoubleCheck.provider.
    return provideAbTestLocalConfig(module, appProvider.get(), buildInfoProvider.get());
  }

  public static BaseAnalyticsModule_ProvideAbTestLocalConfigFactory create(BaseAnalyticsModule module,
      Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider) {
    return new BaseAnalyticsModule_ProvideAbTestLocalConfigFactory(module, appProvider, buildInfoProvider);
  }

  public static AbTestLocalConfig provideAbTestLocalConfig(BaseAnalyticsModule instance,
      Application app, BuildInfo buildInfo) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideAbTestLocalConfig(app, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
