/*
 * Supplies AuthRouter instances through dagger's Factory interface. The app router and device data
 * providers are kept, and each get resolves both and hands them to newInstance.
 */
package ru.cyvatix.screen.auth;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;

public final class AuthRouter_Factory implements Factory<AuthRouter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  public AuthRouter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.appRouterProvider = appRouterProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  /**
   * Nothing is cached, so every call constructs another router.
   */
  @Override
  public AuthRouter get() {
    return newInstance(appRouterProvider.get(), deviceDataProvider.get());
  }

  public static AuthRouter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new AuthRouter_Factory(appRouterProvider, deviceDataProvider);
  }

  public static AuthRouter newInstance(AppRouter appRouter,
      DeviceDataProvider deviceDataProvider) {
    return new AuthRouter(appRouter, deviceDataProvider);
  }
}
