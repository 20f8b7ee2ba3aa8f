/*
 * Creates ProfileHomeScreenRouter instances for Dagger from three providers: an activity provider,
 * an app-level router and an auth router. get resolves the three in constructor order and passes
 * them through newInstance to the router's constructor. create is a static wrapper around the
 * factory constructor.
 */
package ru.cyvatix.screen.profile.router;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class ProfileHomeScreenRouter_Factory implements Factory<ProfileHomeScreenRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AuthRouter> authRouterProvider;

  public ProfileHomeScreenRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider, Provider<AuthRouter> authRouterProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
    this.authRouterProvider = authRouterProvider;
  }

  @Override
  public ProfileHomeScreenRouter get() {
    // Each call makes three provider lookups and returns a newly constructed router. Whether
    // repeated calls share the same activity provider or routers depends on the providers
    // themselves.
    return newInstance(activityProvider.get(), appRouterProvider.get(), authRouterProvider.get());
  }

  public static ProfileHomeScreenRouter_Factory create(
      Provider<BaseActivityProvider> activityProvider, Provider<AppRouter> appRouterProvider,
      Provider<AuthRouter> authRouterProvider) {
    return new ProfileHomeScreenRouter_Factory(activityProvider, appRouterProvider, authRouterProvider);
  }

  public static ProfileHomeScreenRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter, AuthRouter authRouter) {
    return new ProfileHomeScreenRouter(activityProvider, appRouter, authRouter);
  }
}
