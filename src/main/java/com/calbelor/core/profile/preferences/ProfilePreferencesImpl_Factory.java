/*
 * Builds ProfilePreferencesImpl objects for Dagger from an Application and a BuildInfo, each taken
 * from its own Provider. create wraps the two providers, and each get call fetches both values and
 * passes them to newInstance, so every get makes a new instance; any caching is left to whatever
 * wraps this factory.
 */
package com.calbelor.core.profile.preferences;

import android.app.Application;

import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePreferencesImpl_Factory implements Factory<ProfilePreferencesImpl> {
  private final Provider<Application> appProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public ProfilePreferencesImpl_Factory(Provider<Application> appProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public ProfilePreferencesImpl get() {
    return newInstance(appProvider.get(), buildInfoProvider.get());
  }

  public static ProfilePreferencesImpl_Factory create(Provider<Application> appProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new ProfilePreferencesImpl_Factory(appProvider, buildInfoProvider);
  }

  public static ProfilePreferencesImpl newInstance(Application app, BuildInfo buildInfo) {
    return new ProfilePreferencesImpl(app, buildInfo);
  }
}
