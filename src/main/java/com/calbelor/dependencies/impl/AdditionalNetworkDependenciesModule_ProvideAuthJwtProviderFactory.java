/*
 * Supplies an AuthJwtProvider by handing the ProfilePreferences from its provider to the module's
 * provideAuthJwtProvider method, with the static helper rejecting a null result.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory implements Factory<AuthJwtProvider> {
  private final AdditionalNetworkDependenciesModule module;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  public AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory(
      AdditionalNetworkDependenciesModule module,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    this.module = module;
    this.profilePreferencesProvider = profilePreferencesProvider;
  }

  @Override
  public AuthJwtProvider get() {
    // ProfilePreferences is requested on every get() and nothing is cached here, so each call
    // yields whatever the module method builds for that preferences object.
    return provideAuthJwtProvider(module, profilePreferencesProvider.get());
  }

  public static AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory create(
      AdditionalNetworkDependenciesModule module,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    return new AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory(module, profilePreferencesProvider);
  }

  public static AuthJwtProvider provideAuthJwtProvider(
      AdditionalNetworkDependenciesModule instance, ProfilePreferences profilePreferences) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // callers never receive a null provider.
    return Preconditions.checkNotNull(instance.provideAuthJwtProvider(profilePreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
