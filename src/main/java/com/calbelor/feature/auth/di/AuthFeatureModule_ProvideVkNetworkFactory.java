/*
 * Supplies VkNetwork to Dagger: each get() reads the Application and BuildInfo from their
 * providers and passes them to AuthFeatureModule.provideVkNetwork. The static method of the same
 * name carries the module call and its null check.
 */
package com.calbelor.feature.auth.di;

import android.app.Application;

import com.ixdelia.core.socialauth.vk.VkNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideVkNetworkFactory implements Factory<VkNetwork> {
  private final AuthFeatureModule module;

  private final Provider<Application> appProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideVkNetworkFactory(
      AuthFeatureModule module,
      Provider<Application> appProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public VkNetwork get() {
    // Arguments are evaluated in order, so the Application provider is read first, then BuildInfo,
    // on every call.
    return provideVkNetwork(module, appProvider.get(), buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideVkNetworkFactory create(AuthFeatureModule module,
      Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideVkNetworkFactory(module, appProvider, buildInfoProvider);
  }

  public static VkNetwork provideVkNetwork(AuthFeatureModule instance, Application app,
      BuildInfo buildInfo) {
    // If the module yields null, checkNotNull throws NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideVkNetwork(app, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
