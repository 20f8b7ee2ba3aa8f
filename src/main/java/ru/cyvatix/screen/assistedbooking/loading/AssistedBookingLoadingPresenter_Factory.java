/*
 * Makes AssistedBookingLoadingPresenter objects from a router, a buy repository and a loading
 * interactor, each taken from its provider. get() reads all three in that order and builds a new
 * presenter per call, and newInstance builds one from values already in hand.
 */
package ru.cyvatix.screen.assistedbooking.loading;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepRouter;

public final class AssistedBookingLoadingPresenter_Factory implements Factory<AssistedBookingLoadingPresenter> {
  private final Provider<AssistedBookingFirstStepRouter> routerProvider;

  private final Provider<BuyRepository> buyRepositoryProvider;

  private final Provider<AssistedBookingLoadingInteractor> interactorProvider;

  public AssistedBookingLoadingPresenter_Factory(
      Provider<AssistedBookingFirstStepRouter> routerProvider,
      Provider<BuyRepository> buyRepositoryProvider,
      Provider<AssistedBookingLoadingInteractor> interactorProvider) {
    this.routerProvider = routerProvider;
    this.buyRepositoryProvider = buyRepositoryProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AssistedBookingLoadingPresenter get() {
    // The interactor provider is read last. If it is backed directly by
    // AssistedBookingLoadingInteractor_Factory, each presenter gets a new interactor built at that
    // moment rather than a shared one.
    return newInstance(routerProvider.get(), buyRepositoryProvider.get(), interactorProvider.get());
  }

  public static AssistedBookingLoadingPresenter_Factory create(
      Provider<AssistedBookingFirstStepRouter> routerProvider,
      Provider<BuyRepository> buyRepositoryProvider,
      Provider<AssistedBookingLoadingInteractor> interactorProvider) {
    return new AssistedBookingLoadingPresenter_Factory(routerProvider, buyRepositoryProvider, interactorProvider);
  }

  public static AssistedBookingLoadingPresenter newInstance(AssistedBookingFirstStepRouter router,
      BuyRepository buyRepository, AssistedBookingLoadingInteractor interactor) {
    return new AssistedBookingLoadingPresenter(router, buyRepository, interactor);
  }
}
