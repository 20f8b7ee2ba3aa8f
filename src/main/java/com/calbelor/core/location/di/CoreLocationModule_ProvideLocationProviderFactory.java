/*
 * Adapts CoreLocationModule.provideLocationProvider to Dagger's Factory interface, feeding it the
 * Application taken from applicationProvider.
 */
package com.calbelor.core.location.di;

import android.app.Application;

import com.ixdelia.core.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreLocationModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
  private final CoreLocationModule module;

  private final Provider<Application> applicationProvider;

  public CoreLocationModule_ProvideLocationProviderFactory(CoreLocationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Resolves the Application anew and calls the module method again on every call, so any caching
   * is left to the caller.
   */
  @Override
  public LocationProvider get() {
    return provideLocationProvider(module, applicationProvider.get());
  }

  public static CoreLocationModule_ProvideLocationProviderFactory create(CoreLocationModule module,
      Provider<Application> applicationProvider) {
    return new CoreLocationModule_ProvideLocationProviderFactory(module, applicationProvider);
  }

  /**
   * The binding is not marked nullable, so a null result from the module method is rejected with a
   * NullPointerException carrying the given message. Non-null results pass through unchanged.
   */
  public static LocationProvider provideLocationProvider(CoreLocationModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideLocationProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
