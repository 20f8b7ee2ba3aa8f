/*
 * Exposes BaseAnalyticsModule.provideAnalyticsPreferences as a Dagger Factory, building
 * AnalyticsPreferences from the Application obtained through a Provider on each get and rejecting
 * a null result.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.calbelor.analytics.prefererences.AnalyticsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory implements Factory<AnalyticsPreferences> {
  private final BaseAnalyticsModule module;

  private final Provider<Application> appProvider;

  public BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory(BaseAnalyticsModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AnalyticsPreferences get() {
    // The Application is read and the module called on every get; no instance is kept by this
    // factory.
    return provideAnalyticsPreferences(module, appProvider.get());
  }

  public static BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory create(BaseAnalyticsModule module,
      Provider<Application> appProvider) {
    return new BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory(module, appProvider);
  }

  public static AnalyticsPreferences provideAnalyticsPreferences(BaseAnalyticsModule instance,
      Application app) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAnalyticsPreferences(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
