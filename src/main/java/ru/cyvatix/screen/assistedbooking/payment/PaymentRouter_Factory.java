/*
 * Creates PaymentRouter objects from a provider of the activity provider and a provider of the app
 * router. get reads both providers on every call and passes them to newInstance, which calls the
 * constructor; repeated calls return distinct routers unless the caller wraps the factory, as the
 * component does.
 */
package ru.cyvatix.screen.assistedbooking.payment;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class PaymentRouter_Factory implements Factory<PaymentRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  public PaymentRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public PaymentRouter get() {
    // The activity provider is read first, then the app router; a null from either is passed
    // straight to the constructor.
    return newInstance(activityProvider.get(), appRouterProvider.get());
  }

  public static PaymentRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    return new PaymentRouter_Factory(activityProvider, appRouterProvider);
  }

  public static PaymentRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter) {
    return new PaymentRouter(activityProvider, appRouter);
  }
}
