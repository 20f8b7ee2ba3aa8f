/*
 * Adapts NetworkKeysModule.provideToken to the Provider interface. Each get() fetches the
 * Application and calls the module again, and a null token is rejected with a
 * NullPointerException. The component adds the once-only caching through DoubleCheck.
 */
package com.calbelor.api.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkKeysModule_ProvideTokenFactory implements Factory<String> {
  private final NetworkKeysModule module;

  private final Provider<Application> appProvider;

  public NetworkKeysModule_ProvideTokenFactory(NetworkKeysModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public String get() {
    return provideToken(module, appProvider.get());
  }

  public static NetworkKeysModule_ProvideTokenFactory create(NetworkKeysModule module,
      Provider<Application> appProvider) {
    return new NetworkKeysModule_ProvideTokenFactory(module, appProvider);
  }

  public static String provideToken(NetworkKeysModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideToken(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
