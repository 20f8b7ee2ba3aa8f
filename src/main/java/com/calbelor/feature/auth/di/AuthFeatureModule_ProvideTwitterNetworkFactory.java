/*
 * Supplies TwitterNetwork to Dagger by reading the Application and BuildInfo from their providers
 * on every get() and passing both to AuthFeatureModule.provideTwitterNetwork. Callers that already
 * hold these values can use the static method directly and still get the null check.
 */
package com.calbelor.feature.auth.di;

import android.app.Application;

import com.ixdelia.core.socialauth.twitter.TwitterNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideTwitterNetworkFactory implements Factory<TwitterNetwork> {
  private final AuthFeatureModule module;

  private final Provider<Application> appProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideTwitterNetworkFactory(
      AuthFeatureModule module,
      Provider<Application> appProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public TwitterNetwork get() {
    // The Application is resolved before BuildInfo, matching argument order; both providers are
    // queried afresh on each call.
    return provideTwitterNetwork(module, appProvider.get(), buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideTwitterNetworkFactory create(AuthFeatureModule module,
      Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideTwitterNetworkFactory(module, appProvider, buildInfoProvider);
  }

  public static TwitterNetwork provideTwitterNetwork(AuthFeatureModule instance, Application app,
      BuildInfo buildInfo) {
    // A null return from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideTwitterNetwork(app, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
