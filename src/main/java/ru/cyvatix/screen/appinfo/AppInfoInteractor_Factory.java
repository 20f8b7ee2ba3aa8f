/*
 * Dagger factory for AppInfoInteractor, which is built from the Application its Provider supplies;
 * create wraps a provider, and newInstance takes the Application directly.
 */
package ru.cyvatix.screen.appinfo;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfoInteractor_Factory implements Factory<AppInfoInteractor> {
  private final Provider<Application> applicationProvider;

  public AppInfoInteractor_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppInfoInteractor get() {
    // Each call reads the provider again and builds a new interactor.
    return newInstance(applicationProvider.get());
  }

  public static AppInfoInteractor_Factory create(Provider<Application> applicationProvider) {
    return new AppInfoInteractor_Factory(applicationProvider);
  }

  public static AppInfoInteractor newInstance(Application application) {
    return new AppInfoInteractor(application);
  }
}
