/*
 * Builds AgenciesRouter objects for Dagger from two providers, one for the activity provider and
 * one for the app router. The constructor and create only store the providers, so nothing is
 * resolved until get() runs. get() then takes one value from each provider and passes both to the
 * static newInstance, which calls the AgenciesRouter constructor.
 */
package ru.cyvatix.screen.agencies.router;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class AgenciesRouter_Factory implements Factory<AgenciesRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  public AgenciesRouter_Factory(
      Provider<BaseActivityProvider> activityProvider, Provider<AppRouter> appRouterProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public AgenciesRouter get() {
    return newInstance(activityProvider.get(), appRouterProvider.get());
  }

  public static AgenciesRouter_Factory create(
      Provider<BaseActivityProvider> activityProvider, Provider<AppRouter> appRouterProvider) {
    return new AgenciesRouter_Factory(activityProvider, appRouterProvider);
  }

  public static AgenciesRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter) {
    return new AgenciesRouter(activityProvider, appRouter);
  }
}
