/*
 * Creates an AboutUsPresenter from an AppRouter. get() asks the provider for the router on every
 * call and builds a new presenter each time, while newInstance takes a router directly, with no
 * provider involved.
 */
package com.calbelor.feature.profile.aboutus;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutUsPresenter_Factory implements Factory<AboutUsPresenter> {
  private final Provider<AppRouter> appRouterProvider;

  public AboutUsPresenter_Factory(Provider<AppRouter> appRouterProvider) {
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public AboutUsPresenter get() {
    return newInstance(appRouterProvider.get());
  }

  public static AboutUsPresenter_Factory create(Provider<AppRouter> appRouterProvider) {
    return new AboutUsPresenter_Factory(appRouterProvider);
  }

  public static AboutUsPresenter newInstance(AppRouter appRouter) {
    return new AboutUsPresenter(appRouter);
  }
}
