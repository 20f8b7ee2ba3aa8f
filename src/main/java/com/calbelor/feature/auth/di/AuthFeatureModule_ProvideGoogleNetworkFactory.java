/*
 * Supplies GoogleNetwork to Dagger: get() reads BuildInfo from the stored provider and passes it
 * to AuthFeatureModule.provideGoogleNetwork through the static helper, so the module method runs
 * again on each get().
 */
package com.calbelor.feature.auth.di;

import com.ixdelia.core.socialauth.google.GoogleNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideGoogleNetworkFactory implements Factory<GoogleNetwork> {
  private final AuthFeatureModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideGoogleNetworkFactory(AuthFeatureModule module,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public GoogleNetwork get() {
    return provideGoogleNetwork(module, buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideGoogleNetworkFactory create(AuthFeatureModule module,
      Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideGoogleNetworkFactory(module, buildInfoProvider);
  }

  public static GoogleNetwork provideGoogleNetwork(AuthFeatureModule instance,
      BuildInfo buildInfo) {
    // The module must not return null; if it does, checkNotNull throws NullPointerException with
    // this message rather than returning null.
    return Preconditions.checkNotNull(instance.provideGoogleNetwork(buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
