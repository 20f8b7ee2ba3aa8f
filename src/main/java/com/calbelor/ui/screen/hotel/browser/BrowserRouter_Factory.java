/*
 * Builds BrowserRouter objects from a BrowserComponent provider and an AppRouter provider,
 * resolving both only when get() is called.
 */
package com.calbelor.ui.screen.hotel.browser;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() returns a new BrowserRouter, and the factory holds no state beyond the two providers.
 */
public final class BrowserRouter_Factory implements Factory<BrowserRouter> {
  private final Provider<BrowserComponent> browserComponentProvider;

  private final Provider<AppRouter> appRouterProvider;

  public BrowserRouter_Factory(Provider<BrowserComponent> browserComponentProvider,
      Provider<AppRouter> appRouterProvider) {
    this.browserComponentProvider = browserComponentProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public BrowserRouter get() {
    return newInstance(browserComponentProvider.get(), appRouterProvider.get());
  }

  public static BrowserRouter_Factory create(
      Provider<BrowserComponent> browserComponentProvider, Provider<AppRouter> appRouterProvider) {
    return new BrowserRouter_Factory(browserComponentProvider, appRouterProvider);
  }

  /**
   * Passes the component and the app router to the constructor in that order. Their types differ,
   * so swapping them would not compile.
   */
  public static BrowserRouter newInstance(BrowserComponent browserComponent, AppRouter appRouter) {
    return new BrowserRouter(browserComponent, appRouter);
  }
}
