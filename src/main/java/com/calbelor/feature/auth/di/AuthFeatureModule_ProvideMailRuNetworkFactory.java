/*
 * Supplies MailRuNetwork to Dagger: get() takes a BuildInfo from the stored provider on every call
 * and hands it to AuthFeatureModule.provideMailRuNetwork by way of the static method.
 */
package com.calbelor.feature.auth.di;

import com.ixdelia.core.socialauth.mailru.MailRuNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideMailRuNetworkFactory implements Factory<MailRuNetwork> {
  private final AuthFeatureModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideMailRuNetworkFactory(AuthFeatureModule module,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public MailRuNetwork get() {
    return provideMailRuNetwork(module, buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideMailRuNetworkFactory create(AuthFeatureModule module,
      Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideMailRuNetworkFactory(module, buildInfoProvider);
  }

  public static MailRuNetwork provideMailRuNetwork(AuthFeatureModule instance,
      BuildInfo buildInfo) {
    // A null value from the module is turned into a NullPointerException with this message instead
    // of being returned to the caller.
    return Preconditions.checkNotNull(instance.provideMailRuNetwork(buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
