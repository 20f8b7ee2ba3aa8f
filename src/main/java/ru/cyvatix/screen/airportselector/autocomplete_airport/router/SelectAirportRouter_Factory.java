/*
 * Builds SelectAirportRouter objects through Dagger's Factory interface from three Provider
 * fields: an activity provider, the app router and a router registry. Each get() call reads every
 * provider at that moment and passes the values to newInstance, which calls the router
 * constructor. The static create method only wraps given providers in a factory, and newInstance
 * lets callers build a router directly from plain values.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.router;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.ui.launch.RouterRegistry;

public final class SelectAirportRouter_Factory implements Factory<SelectAirportRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<RouterRegistry> routerRegistryProvider;

  public SelectAirportRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider, Provider<RouterRegistry> routerRegistryProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
    this.routerRegistryProvider = routerRegistryProvider;
  }

  @Override
  public SelectAirportRouter get() {
    // Providers are read in the constructor's parameter order on every call, so each get() builds
    // a new router; whether the three dependencies are shared objects depends only on how the
    // providers are bound.
    return newInstance(activityProvider.get(), appRouterProvider.get(), routerRegistryProvider.get());
  }

  public static SelectAirportRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider, Provider<RouterRegistry> routerRegistryProvider) {
    return new SelectAirportRouter_Factory(activityProvider, appRouterProvider, routerRegistryProvider);
  }

  public static SelectAirportRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter, RouterRegistry routerRegistry) {
    return new SelectAirportRouter(activityProvider, appRouter, routerRegistry);
  }
}
