/*
 * Supplies AuthScreenNavigatorImpl objects to Dagger from an AppRouter provider and a
 * StringProvider provider.
 */
package com.calbelor.navigator;

import cyvatix.common.navigation.AppRouter;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthScreenNavigatorImpl_Factory implements Factory<AuthScreenNavigatorImpl> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<StringProvider> stringProvider;

  public AuthScreenNavigatorImpl_Factory(Provider<AppRouter> appRouterProvider,
      Provider<StringProvider> stringProvider) {
    this.appRouterProvider = appRouterProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Reads the router provider first and then the string provider, on every call, and hands both
   * values to newInstance; nothing is cached here, so the screen navigator component wraps this
   * factory in DoubleCheck to keep a single navigator.
   */
  @Override
  public AuthScreenNavigatorImpl get() {
    return newInstance(appRouterProvider.get(), stringProvider.get());
  }

  public static AuthScreenNavigatorImpl_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<StringProvider> stringProvider) {
    return new AuthScreenNavigatorImpl_Factory(appRouterProvider, stringProvider);
  }

  public static AuthScreenNavigatorImpl newInstance(AppRouter appRouter,
      StringProvider stringProvider) {
    return new AuthScreenNavigatorImpl(appRouter, stringProvider);
  }
}
