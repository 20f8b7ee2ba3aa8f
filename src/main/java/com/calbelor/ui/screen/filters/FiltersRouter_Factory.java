/*
 * Builds FiltersRouter instances from an AppRouter provider and a StringProvider provider. Both
 * are resolved only when get is called and are then passed to newInstance, which invokes the
 * router constructor.
 */
package com.calbelor.ui.screen.filters;

import cyvatix.common.navigation.AppRouter;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersRouter_Factory implements Factory<FiltersRouter> {
  private final Provider<AppRouter> appRouterProvider;

  /**
   * Despite its name this field is the Provider that wraps the StringProvider; calling get on it
   * yields the StringProvider handed to the router.
   */
  private final Provider<StringProvider> stringProvider;

  public FiltersRouter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<StringProvider> stringProvider) {
    this.appRouterProvider = appRouterProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public FiltersRouter get() {
    return newInstance(appRouterProvider.get(), stringProvider.get());
  }

  public static FiltersRouter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<StringProvider> stringProvider) {
    return new FiltersRouter_Factory(appRouterProvider, stringProvider);
  }

  public static FiltersRouter newInstance(AppRouter appRouter, StringProvider stringProvider) {
    return new FiltersRouter(appRouter, stringProvider);
  }
}
