/*
 * Supplies LoginRouter instances through dagger's Factory interface. Providers for the activity
 * provider, the app router and the license URL source are stored by the constructor or by create.
 * Each get resolves all three in that order and passes them to newInstance, which builds the
 * router.
 */
package ru.cyvatix.screen.auth;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.LicenseUrlProvider;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class LoginRouter_Factory implements Factory<LoginRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<LicenseUrlProvider> licenseUrlProvider;

  public LoginRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider, Provider<LicenseUrlProvider> licenseUrlProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
    this.licenseUrlProvider = licenseUrlProvider;
  }

  /**
   * A new LoginRouter is built on every call from whatever values the providers return at that
   * moment.
   */
  @Override
  public LoginRouter get() {
    return newInstance(activityProvider.get(), appRouterProvider.get(), licenseUrlProvider.get());
  }

  public static LoginRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider, Provider<LicenseUrlProvider> licenseUrlProvider) {
    return new LoginRouter_Factory(activityProvider, appRouterProvider, licenseUrlProvider);
  }

  /**
   * Takes dependencies that are already resolved; the parameter order must follow the LoginRouter
   * constructor.
   */
  public static LoginRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter, LicenseUrlProvider licenseUrlProvider) {
    return new LoginRouter(activityProvider, appRouter, licenseUrlProvider);
  }
}
