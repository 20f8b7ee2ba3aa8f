/*
 * Supplies AirlinesPresenter objects for Dagger from three providers: interactor, router and event
 * bus. The constructor and create only store the providers. get() asks each provider for a value
 * at that moment, in interactor, router, bus order, and passes them to newInstance, which calls
 * the presenter's constructor. Code that already holds all three dependencies can call newInstance
 * directly.
 */
package ru.cyvatix.screen.airlines.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.screen.airlines.interactor.AirlinesInteractor;
import ru.cyvatix.screen.airlines.router.AirlinesRouter;

public final class AirlinesPresenter_Factory implements Factory<AirlinesPresenter> {
  private final Provider<AirlinesInteractor> interactorProvider;

  private final Provider<AirlinesRouter> routerProvider;

  private final Provider<BusProvider> eventBusProvider;

  public AirlinesPresenter_Factory(Provider<AirlinesInteractor> interactorProvider,
      Provider<AirlinesRouter> routerProvider, Provider<BusProvider> eventBusProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AirlinesPresenter get() {
    return newInstance(interactorProvider.get(), routerProvider.get(), eventBusProvider.get());
  }

  public static AirlinesPresenter_Factory create(Provider<AirlinesInteractor> interactorProvider,
      Provider<AirlinesRouter> routerProvider, Provider<BusProvider> eventBusProvider) {
    return new AirlinesPresenter_Factory(interactorProvider, routerProvider, eventBusProvider);
  }

  public static AirlinesPresenter newInstance(AirlinesInteractor interactor, AirlinesRouter router,
      BusProvider eventBus) {
    return new AirlinesPresenter(interactor, router, eventBus);
  }
}
