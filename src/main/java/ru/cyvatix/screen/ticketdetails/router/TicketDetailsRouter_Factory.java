/*
 * Builds TicketDetailsRouter instances for Dagger from five providers, one per constructor
 * dependency. get() reads each provider and passes the values to newInstance, which calls the
 * constructor. create() is the static entry point that wraps the five providers, and newInstance
 * can also be called directly with ready objects, skipping the providers.
 */
package ru.cyvatix.screen.ticketdetails.router;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestRepository;
import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class TicketDetailsRouter_Factory implements Factory<TicketDetailsRouter> {
  /**
   * The five provider fields are set once in the constructor and read on each get(), so a null
   * provider surfaces as a NullPointerException in get(), not when the factory is built.
   */
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider;

  private final Provider<AuthRouter> authRouterProvider;

  private final Provider<AbTestRepository> abTestRepositoryProvider;

  public TicketDetailsRouter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<BaseActivityProvider> activityProvider,
      Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider,
      Provider<AuthRouter> authRouterProvider,
      Provider<AbTestRepository> abTestRepositoryProvider) {
    this.appRouterProvider = appRouterProvider;
    this.activityProvider = activityProvider;
    this.hotelsSearchInteractorProvider = hotelsSearchInteractorProvider;
    this.authRouterProvider = authRouterProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
  }

  @Override
  public TicketDetailsRouter get() {
    // Every call pulls a fresh value from each provider, left to right in constructor order.
    // Whether the router's dependencies are shared or new therefore depends on each provider's
    // scope, not on this factory.
    return newInstance(appRouterProvider.get(), activityProvider.get(), hotelsSearchInteractorProvider.get(), authRouterProvider.get(), abTestRepositoryProvider.get());
  }

  public static TicketDetailsRouter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<BaseActivityProvider> activityProvider,
      Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider,
      Provider<AuthRouter> authRouterProvider,
      Provider<AbTestRepository> abTestRepositoryProvider) {
    return new TicketDetailsRouter_Factory(appRouterProvider, activityProvider, hotelsSearchInteractorProvider, authRouterProvider, abTestRepositoryProvider);
  }

  public static TicketDetailsRouter newInstance(AppRouter appRouter,
      BaseActivityProvider activityProvider, HotelsSearchInteractor hotelsSearchInteractor,
      AuthRouter authRouter, AbTestRepository abTestRepository) {
    return new TicketDetailsRouter(appRouter, activityProvider, hotelsSearchInteractor, authRouter, abTestRepository);
  }
}
