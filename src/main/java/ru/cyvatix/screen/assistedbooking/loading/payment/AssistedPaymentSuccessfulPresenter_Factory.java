/*
 * Creates assisted-payment-success presenters from three providers. get pulls a review interactor,
 * an event bus and an after-buy router from them and passes them to newInstance, which calls the
 * presenter constructor. No result is stored, so each get builds a new presenter; caching comes
 * only from wrapping this factory, as DoubleCheck does in
 * DaggerAssistedPaymentSuccessfulComponent.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.screen.afterbuy.AfterBuyRouter;
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor;

public final class AssistedPaymentSuccessfulPresenter_Factory implements Factory<AssistedPaymentSuccessfulPresenter> {
  private final Provider<BuyReviewInteractor> afterBuyInteractorProvider;

  private final Provider<BusProvider> eventBusProvider;

  private final Provider<AfterBuyRouter> routerProvider;

  public AssistedPaymentSuccessfulPresenter_Factory(
      Provider<BuyReviewInteractor> afterBuyInteractorProvider,
      Provider<BusProvider> eventBusProvider,
      Provider<AfterBuyRouter> routerProvider) {
    this.afterBuyInteractorProvider = afterBuyInteractorProvider;
    this.eventBusProvider = eventBusProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AssistedPaymentSuccessfulPresenter get() {
    return newInstance(afterBuyInteractorProvider.get(), eventBusProvider.get(), routerProvider.get());
  }

  public static AssistedPaymentSuccessfulPresenter_Factory create(
      Provider<BuyReviewInteractor> afterBuyInteractorProvider,
      Provider<BusProvider> eventBusProvider,
      Provider<AfterBuyRouter> routerProvider) {
    return new AssistedPaymentSuccessfulPresenter_Factory(afterBuyInteractorProvider, eventBusProvider, routerProvider);
  }

  /**
   * Static so a presenter can be built from ready instances without any providers; argument order
   * matches the presenter constructor.
   */
  public static AssistedPaymentSuccessfulPresenter newInstance(BuyReviewInteractor afterBuyInteractor,
      BusProvider eventBus, AfterBuyRouter router) {
    return new AssistedPaymentSuccessfulPresenter(afterBuyInteractor, eventBus, router);
  }
}
