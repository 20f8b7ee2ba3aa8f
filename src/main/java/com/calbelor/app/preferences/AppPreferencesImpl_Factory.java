/*
 * Creates AppPreferencesImpl objects for injection; each get() reads the Application from the
 * stored provider and builds a new instance, so any caching is left to the caller's wrapper.
 */
package com.calbelor.app.preferences;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesImpl_Factory implements Factory<AppPreferencesImpl> {
  private final Provider<Application> appProvider;

  public AppPreferencesImpl_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AppPreferencesImpl get() {
    return newInstance(appProvider.get());
  }

  /**
   * Same as the constructor; the component wraps the result in DoubleCheck to keep one instance.
   */
  public static AppPreferencesImpl_Factory create(Provider<Application> appProvider) {
    return new AppPreferencesImpl_Factory(appProvider);
  }

  public static AppPreferencesImpl newInstance(Application app) {
    return new AppPreferencesImpl(app);
  }
}
