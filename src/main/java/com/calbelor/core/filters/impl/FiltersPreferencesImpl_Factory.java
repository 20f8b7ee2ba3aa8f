/*
 * Creates FiltersPreferencesImpl from the Application supplied by appProvider. get() reads the
 * provider and builds a new instance on every call, and DaggerCoreFiltersComponent wraps it in
 * DoubleCheck so it runs once per component.
 */
package com.calbelor.core.filters.impl;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersPreferencesImpl_Factory implements Factory<FiltersPreferencesImpl> {
  private final Provider<Application> appProvider;

  public FiltersPreferencesImpl_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public FiltersPreferencesImpl get() {
    return newInstance(appProvider.get());
  }

  public static FiltersPreferencesImpl_Factory create(Provider<Application> appProvider) {
    return new FiltersPreferencesImpl_Factory(appProvider);
  }

  public static FiltersPreferencesImpl newInstance(Application app) {
    return new FiltersPreferencesImpl(app);
  }
}
