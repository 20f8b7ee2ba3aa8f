/*
 * Creates AppRateRouter instances from an activity provider and the app router, both read from
 * their providers on each get call. newInstance passes the two values straight to the constructor;
 * create only wraps the providers. In DaggerAppRateComponent it receives the fragment module's
 * activity provider and the app router from AppRateDependencies.
 */
package ru.cyvatix.screen.information.rate;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class AppRateRouter_Factory implements Factory<AppRateRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  public AppRateRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public AppRateRouter get() {
    return newInstance(activityProvider.get(), appRouterProvider.get());
  }

  public static AppRateRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    return new AppRateRouter_Factory(activityProvider, appRouterProvider);
  }

  public static AppRateRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter) {
    return new AppRateRouter(activityProvider, appRouter);
  }
}
