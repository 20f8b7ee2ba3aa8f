/*
 * Supplies OkNetwork to Dagger: get() pulls BuildInfo from the stored provider on every call and
 * forwards it to AuthFeatureModule.provideOkNetwork through the static helper.
 */
package com.calbelor.feature.auth.di;

import com.ixdelia.core.socialauth.ok.OkNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideOkNetworkFactory implements Factory<OkNetwork> {
  private final AuthFeatureModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideOkNetworkFactory(AuthFeatureModule module,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public OkNetwork get() {
    return provideOkNetwork(module, buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideOkNetworkFactory create(AuthFeatureModule module,
      Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideOkNetworkFactory(module, buildInfoProvider);
  }

  public static OkNetwork provideOkNetwork(AuthFeatureModule instance, BuildInfo buildInfo) {
    // checkNotNull throws NullPointerException with this message if the module yields null, so a
    // null result never leaves this method.
    return Preconditions.checkNotNull(instance.provideOkNetwork(buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
