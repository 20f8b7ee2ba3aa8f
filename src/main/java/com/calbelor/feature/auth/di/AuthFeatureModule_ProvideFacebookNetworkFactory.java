/*
 * Supplies FacebookNetwork to Dagger by resolving the Application and BuildInfo from their
 * providers on every get() and passing them to AuthFeatureModule.provideFacebookNetwork. The
 * static method of the same name is the shared path, and it also rejects a null result.
 */
package com.calbelor.feature.auth.di;

import android.app.Application;

import com.ixdelia.core.socialauth.facebook.FacebookNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideFacebookNetworkFactory implements Factory<FacebookNetwork> {
  private final AuthFeatureModule module;

  private final Provider<Application> appProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideFacebookNetworkFactory(
      AuthFeatureModule module,
      Provider<Application> appProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public FacebookNetwork get() {
    // The Application provider is read before the BuildInfo provider, following argument order,
    // and both are read again on every call.
    return provideFacebookNetwork(module, appProvider.get(), buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideFacebookNetworkFactory create(AuthFeatureModule module,
      Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideFacebookNetworkFactory(module, appProvider, buildInfoProvider);
  }

  public static FacebookNetwork provideFacebookNetwork(AuthFeatureModule instance, Application app,
      BuildInfo buildInfo) {
    // A null return from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFacebookNetwork(app, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
