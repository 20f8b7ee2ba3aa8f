/*
 * Supplies a ForceABInterceptor by passing a BuildInfo and DeveloperPreferences to the module's
 * provideForceABInterceptor method. The CalbelorApi factory in this package takes the same two
 * input types, and it also takes a ForceABInterceptor. Nothing is resolved at construction; each
 * get() call fetches both inputs and calls the module once.
 */
package com.calbelor.api.di;

import com.calbelor.api.interceptor.ForceABInterceptor;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideForceABInterceptorFactory implements Factory<ForceABInterceptor> {
  private final NetworkModule module;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  public NetworkModule_ProvideForceABInterceptorFactory(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
  }

  @Override
  public ForceABInterceptor get() {
    // Build info is fetched before developer preferences. If fetching build info throws, the
    // preferences are never requested.
    return provideForceABInterceptor(module, buildInfoProvider.get(), developerPreferencesProvider.get());
  }

  public static NetworkModule_ProvideForceABInterceptorFactory create(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider) {
    return new NetworkModule_ProvideForceABInterceptorFactory(module, buildInfoProvider, developerPreferencesProvider);
  }

  public static ForceABInterceptor provideForceABInterceptor(NetworkModule instance,
      BuildInfo buildInfo, DeveloperPreferences developerPreferences) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideForceABInterceptor(buildInfo, developerPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
