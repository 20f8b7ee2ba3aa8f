/*
 * Builds AllSubscriptionsRouter instances for dependency injection. Four providers are held, and
 * on each get one value is taken from each provider and handed to the router constructor via
 * newInstance. The static create method is a plain alternative to the constructor, and nothing is
 * cached between calls.
 */
package ru.cyvatix.screen.subscriptionsall.view;

import cyvatix.common.navigation.AppRouter;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class AllSubscriptionsRouter_Factory implements Factory<AllSubscriptionsRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AuthRouter> authRouterProvider;

  private final Provider<StringProvider> stringProvider;

  public AllSubscriptionsRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider, Provider<AuthRouter> authRouterProvider,
      Provider<StringProvider> stringProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
    this.authRouterProvider = authRouterProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public AllSubscriptionsRouter get() {
    // Each call fetches values from all four providers again, so the router gets whatever each
    // binding yields at that moment, not a value captured at construction.
    return newInstance(activityProvider.get(), appRouterProvider.get(), authRouterProvider.get(), stringProvider.get());
  }

  public static AllSubscriptionsRouter_Factory create(
      Provider<BaseActivityProvider> activityProvider, Provider<AppRouter> appRouterProvider,
      Provider<AuthRouter> authRouterProvider, Provider<StringProvider> stringProvider) {
    return new AllSubscriptionsRouter_Factory(activityProvider, appRouterProvider, authRouterProvider, stringProvider);
  }

  /**
   * The argument order must match the router constructor: activity provider, app router, auth
   * router, strings.
   */
  public static AllSubscriptionsRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter, AuthRouter authRouter, StringProvider stringProvider) {
    return new AllSubscriptionsRouter(activityProvider, appRouter, authRouter, stringProvider);
  }
}
