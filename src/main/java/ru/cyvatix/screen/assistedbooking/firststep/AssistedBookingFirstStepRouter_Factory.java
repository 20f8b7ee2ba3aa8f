/*
 * Dagger factory for AssistedBookingFirstStepRouter. It holds providers for the activity provider,
 * the app router and the auth router. Each get() takes one value from every provider and passes
 * them to the router's constructor through newInstance. create() builds the factory from the three
 * providers, and newInstance() builds a router directly from ready values.
 */
package ru.cyvatix.screen.assistedbooking.firststep;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class AssistedBookingFirstStepRouter_Factory implements Factory<AssistedBookingFirstStepRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AuthRouter> authRouterProvider;

  public AssistedBookingFirstStepRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider, Provider<AuthRouter> authRouterProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
    this.authRouterProvider = authRouterProvider;
  }

  @Override
  public AssistedBookingFirstStepRouter get() {
    // Calls get() on each provider every time, so whether the router shares these objects with
    // others depends on how those providers are scoped.
    return newInstance(activityProvider.get(), appRouterProvider.get(), authRouterProvider.get());
  }

  public static AssistedBookingFirstStepRouter_Factory create(
      Provider<BaseActivityProvider> activityProvider, Provider<AppRouter> appRouterProvider,
      Provider<AuthRouter> authRouterProvider) {
    return new AssistedBookingFirstStepRouter_Factory(activityProvider, appRouterProvider, authRouterProvider);
  }

  public static AssistedBookingFirstStepRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter, AuthRouter authRouter) {
    return new AssistedBookingFirstStepRouter(activityProvider, appRouter, authRouter);
  }
}
