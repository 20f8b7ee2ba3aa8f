/*
 * Supplies WeChatNetwork to Dagger: get() reads BuildInfo from the stored provider on each call
 * and forwards it to AuthFeatureModule.provideWeChatNetwork through the static method below.
 */
package com.calbelor.feature.auth.di;

import com.ixdelia.core.socialauth.wechat.WeChatNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideWeChatNetworkFactory implements Factory<WeChatNetwork> {
  private final AuthFeatureModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideWeChatNetworkFactory(AuthFeatureModule module,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public WeChatNetwork get() {
    return provideWeChatNetwork(module, buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideWeChatNetworkFactory create(AuthFeatureModule module,
      Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideWeChatNetworkFactory(module, buildInfoProvider);
  }

  public static WeChatNetwork provideWeChatNetwork(AuthFeatureModule instance,
      BuildInfo buildInfo) {
    // The module result must be non-null; a null causes checkNotNull to throw NullPointerException
    // with this message rather than returning null.
    return Preconditions.checkNotNull(instance.provideWeChatNetwork(buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
