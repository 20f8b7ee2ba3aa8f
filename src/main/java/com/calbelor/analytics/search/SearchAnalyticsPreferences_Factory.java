/*
 * Creates a SearchAnalyticsPreferences from the Application that appProvider yields. It calls that
 * provider on each get(), so every call both re-resolves the Application and builds a new
 * preferences object.
 */
package com.calbelor.analytics.search;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchAnalyticsPreferences_Factory implements Factory<SearchAnalyticsPreferences> {
  private final Provider<Application> appProvider;

  public SearchAnalyticsPreferences_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SearchAnalyticsPreferences get() {
    return newInstance(appProvider.get());
  }

  public static SearchAnalyticsPreferences_Factory create(Provider<Application> appProvider) {
    return new SearchAnalyticsPreferences_Factory(appProvider);
  }

  public static SearchAnalyticsPreferences newInstance(Application app) {
    return new SearchAnalyticsPreferences(app);
  }
}
