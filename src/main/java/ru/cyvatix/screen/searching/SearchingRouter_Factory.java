/*
 * Builds a SearchingRouter from an activity provider, an AppRouter, an AuthRouter and the
 * search-parameter repository. The constructor and create only store the providers. They are
 * called only inside get(), which passes their values to newInstance and so to the SearchingRouter
 * constructor.
 */
package ru.cyvatix.screen.searching;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class SearchingRouter_Factory implements Factory<SearchingRouter> {
  /**
   * Holds a Provider of BaseActivityProvider, so activityProvider.get() yields the activity
   * provider object itself.
   */
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AuthRouter> authRouterProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public SearchingRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider, Provider<AuthRouter> authRouterProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
    this.authRouterProvider = authRouterProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public SearchingRouter get() {
    // Each call yields a new router. The providers are asked left to right, and an exception from
    // one leaves the rest unasked.
    return newInstance(activityProvider.get(), appRouterProvider.get(), authRouterProvider.get(), searchParamsRepositoryProvider.get());
  }

  public static SearchingRouter_Factory create(
      Provider<BaseActivityProvider> activityProvider, Provider<AppRouter> appRouterProvider,
      Provider<AuthRouter> authRouterProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new SearchingRouter_Factory(activityProvider, appRouterProvider, authRouterProvider, searchParamsRepositoryProvider);
  }

  public static SearchingRouter newInstance(BaseActivityProvider activityProvider, AppRouter appRouter,
      AuthRouter authRouter, SearchParamsRepository searchParamsRepository) {
    // All four parameter types differ, so passing them in the wrong order fails to compile.
    return new SearchingRouter(activityProvider, appRouter, authRouter, searchParamsRepository);
  }
}
