/*
 * Builds DocumentDetailsRouter instances for Dagger from a BaseActivityProvider and an AppRouter.
 * Both providers are stored at construction and resolved only inside get(). get() forwards their
 * values through newInstance to the router constructor.
 */
package ru.cyvatix.screen.documents.router;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class DocumentDetailsRouter_Factory implements Factory<DocumentDetailsRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  public DocumentDetailsRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public DocumentDetailsRouter get() {
    // Creates a new router on every call. The activity provider is resolved at that moment, so the
    // router receives whatever BaseActivityProvider the graph supplies then.
    return newInstance(activityProvider.get(), appRouterProvider.get());
  }

  public static DocumentDetailsRouter_Factory create(
      Provider<BaseActivityProvider> activityProvider, Provider<AppRouter> appRouterProvider) {
    return new DocumentDetailsRouter_Factory(activityProvider, appRouterProvider);
  }

  public static DocumentDetailsRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter) {
    return new DocumentDetailsRouter(activityProvider, appRouter);
  }
}
