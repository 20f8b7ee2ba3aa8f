/*
 * Builds AppsflyerHeaderInterceptor objects for Dagger. get() resolves the Application provider
 * and then the AppsFlyer provider at call time, and hands both to newInstance, which calls the
 * constructor directly. create() serves wiring code that holds providers, and newInstance() serves
 * code that already has the values.
 */
package ru.cyvatix.api;

import android.app.Application;

import cyvatix.common.statistics.appsflyer.AppsFlyer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsflyerHeaderInterceptor_Factory implements Factory<AppsflyerHeaderInterceptor> {
  private final Provider<Application> appProvider;

  private final Provider<AppsFlyer> appsFlyerProvider;

  public AppsflyerHeaderInterceptor_Factory(Provider<Application> appProvider,
      Provider<AppsFlyer> appsFlyerProvider) {
    this.appProvider = appProvider;
    this.appsFlyerProvider = appsFlyerProvider;
  }

  @Override
  public AppsflyerHeaderInterceptor get() {
    // Both dependencies are fetched on each call, so a new interceptor is made each time.
    return newInstance(appProvider.get(), appsFlyerProvider.get());
  }

  public static AppsflyerHeaderInterceptor_Factory create(Provider<Application> appProvider,
      Provider<AppsFlyer> appsFlyerProvider) {
    return new AppsflyerHeaderInterceptor_Factory(appProvider, appsFlyerProvider);
  }

  public static AppsflyerHeaderInterceptor newInstance(Application app, AppsFlyer appsFlyer) {
    return new AppsflyerHeaderInterceptor(app, appsFlyer);
  }
}
