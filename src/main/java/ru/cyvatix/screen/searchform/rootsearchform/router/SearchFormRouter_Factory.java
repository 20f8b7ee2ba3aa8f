/*
 * Supplies SearchFormRouter instances for Dagger. On each get call it pairs a BaseActivityProvider
 * and an AppRouter resolved from their providers; newInstance builds a router directly from ready
 * values.
 */
package ru.cyvatix.screen.searchform.rootsearchform.router;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class SearchFormRouter_Factory implements Factory<SearchFormRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  public SearchFormRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public SearchFormRouter get() {
    // Providers are resolved here at call time rather than stored as values, so every router
    // receives whatever the bindings supply at the moment it is built.
    return newInstance(activityProvider.get(), appRouterProvider.get());
  }

  public static SearchFormRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    return new SearchFormRouter_Factory(activityProvider, appRouterProvider);
  }

  public static SearchFormRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter) {
    return new SearchFormRouter(activityProvider, appRouter);
  }
}
