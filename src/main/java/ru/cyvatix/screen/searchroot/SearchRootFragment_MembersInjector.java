/*
 * Fills the appRouter and searchManager fields of a SearchRootFragment that already exists. The
 * constructor and create only keep the two providers. injectMembers asks each provider for a value
 * and passes it to a static setter, and those setters can also be called on their own with values
 * already in hand.
 */
package ru.cyvatix.screen.searchroot;

import cyvatix.common.navigation.AppRouter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.search.SearchManager;

public final class SearchRootFragment_MembersInjector implements MembersInjector<SearchRootFragment> {

  /**
   * Queried once per injectMembers call; whether the same AppRouter comes back each time depends
   * on the provider passed in.
   */
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<SearchManager> searchManagerProvider;

  public SearchRootFragment_MembersInjector(
      Provider<AppRouter> appRouterProvider, Provider<SearchManager> searchManagerProvider) {
    this.appRouterProvider = appRouterProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  public static MembersInjector<SearchRootFragment> create(
      Provider<AppRouter> appRouterProvider, Provider<SearchManager> searchManagerProvider) {
    return new SearchRootFragment_MembersInjector(appRouterProvider, searchManagerProvider);
  }

  @Override
  public void injectMembers(SearchRootFragment instance) {
    // appRouter is assigned before searchManager is resolved, so if the second get() throws, the
    // fragment keeps the new appRouter but no searchManager.
    SearchRootFragment_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
    SearchRootFragment_MembersInjector.injectSearchManager(instance, searchManagerProvider.get());
  }

  /**
   * The annotation records which fragment field this setter writes. The write is a plain field
   * assignment, so the field must be reachable from this package.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.searchroot.SearchRootFragment.appRouter")
  public static void injectAppRouter(SearchRootFragment instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.searchroot.SearchRootFragment.searchManager")
  public static void injectSearchManager(SearchRootFragment instance, SearchManager searchManager) {
    instance.searchManager = searchManager;
  }
}
