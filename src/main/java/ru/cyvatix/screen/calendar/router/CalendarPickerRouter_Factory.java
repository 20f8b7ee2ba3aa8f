/*
 * Builds CalendarPickerRouter instances for Dagger from three providers: an activity provider, an
 * app router and a search params storage. get resolves each provider and hands the values to
 * newInstance, which calls the router's constructor, while create only wraps the providers in a
 * new factory.
 */
package ru.cyvatix.screen.calendar.router;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class CalendarPickerRouter_Factory implements Factory<CalendarPickerRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<SearchParamsStorage> searchParamsStorageProvider;

  public CalendarPickerRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
  }

  @Override
  public CalendarPickerRouter get() {
    // Each call asks every provider again and builds a new router, so this factory itself caches
    // nothing.
    return newInstance(activityProvider.get(), appRouterProvider.get(), searchParamsStorageProvider.get());
  }

  public static CalendarPickerRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider) {
    return new CalendarPickerRouter_Factory(activityProvider, appRouterProvider, searchParamsStorageProvider);
  }

  /**
   * Lets callers that already hold the resolved dependencies build the router without going
   * through providers.
   */
  public static CalendarPickerRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter, SearchParamsStorage searchParamsStorage) {
    return new CalendarPickerRouter(activityProvider, appRouter, searchParamsStorage);
  }
}
