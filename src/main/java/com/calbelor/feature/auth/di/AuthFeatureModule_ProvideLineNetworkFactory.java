/*
 * Supplies LineNetwork to Dagger: each get() resolves BuildInfo from the stored provider and calls
 * AuthFeatureModule.provideLineNetwork on the stored module through the static helper below.
 */
package com.calbelor.feature.auth.di;

import com.ixdelia.core.socialauth.line.LineNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideLineNetworkFactory implements Factory<LineNetwork> {
  private final AuthFeatureModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideLineNetworkFactory(AuthFeatureModule module,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public LineNetwork get() {
    return provideLineNetwork(module, buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideLineNetworkFactory create(AuthFeatureModule module,
      Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideLineNetworkFactory(module, buildInfoProvider);
  }

  public static LineNetwork provideLineNetwork(AuthFeatureModule instance, BuildInfo buildInfo) {
    // When the module returns null, checkNotNull throws NullPointerException with this message, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideLineNetwork(buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
