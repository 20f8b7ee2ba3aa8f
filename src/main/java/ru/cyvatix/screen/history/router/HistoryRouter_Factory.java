/*
 * Supplies HistoryRouter through Dagger's Factory contract. It keeps Providers for an activity
 * provider and the app-wide AppRouter, and get() resolves both and calls newInstance. newInstance
 * builds the router.
 */
package ru.cyvatix.screen.history.router;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HistoryRouter_Factory implements Factory<HistoryRouter> {
  // Typed as BaseActivityProvider; the component fills this slot with the ViewModule's main
  // activity provider.
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  public HistoryRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public HistoryRouter get() {
    // Resolves the activity provider before the app router and returns a new HistoryRouter each
    // time.
    return newInstance(activityProvider.get(), appRouterProvider.get());
  }

  public static HistoryRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    return new HistoryRouter_Factory(activityProvider, appRouterProvider);
  }

  public static HistoryRouter newInstance(BaseActivityProvider baseActivityProvider,
      AppRouter appRouter) {
    return new HistoryRouter(baseActivityProvider, appRouter);
  }
}
