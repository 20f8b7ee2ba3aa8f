/*
 * Creates PaymentPresenter objects from providers of the payment interactor, the statistics
 * interactor, a string provider and the payment router. get queries each provider once, in that
 * order, and passes the results to newInstance, which calls the constructor; nothing is cached
 * here, so a single presenter per component comes only from the DoubleCheck wrapper applied by the
 * component.
 */
package ru.cyvatix.screen.assistedbooking.payment;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private final Provider<PaymentInteractor> interactorProvider;

  private final Provider<PaymentStatisticsInteractor> statisticsInteractorProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<PaymentRouter> routerProvider;

  public PaymentPresenter_Factory(Provider<PaymentInteractor> interactorProvider,
      Provider<PaymentStatisticsInteractor> statisticsInteractorProvider,
      Provider<StringProvider> stringProvider, Provider<PaymentRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.statisticsInteractorProvider = statisticsInteractorProvider;
    this.stringProvider = stringProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Each call here asks all four providers again; scoped ones return their cached object,
    // unscoped ones may hand back a new one.
    return newInstance(interactorProvider.get(), statisticsInteractorProvider.get(), stringProvider.get(), routerProvider.get());
  }

  public static PaymentPresenter_Factory create(Provider<PaymentInteractor> interactorProvider,
      Provider<PaymentStatisticsInteractor> statisticsInteractorProvider,
      Provider<StringProvider> stringProvider, Provider<PaymentRouter> routerProvider) {
    return new PaymentPresenter_Factory(interactorProvider, statisticsInteractorProvider, stringProvider, routerProvider);
  }

  public static PaymentPresenter newInstance(PaymentInteractor interactor,
      PaymentStatisticsInteractor statisticsInteractor, StringProvider stringProvider,
      PaymentRouter router) {
    return new PaymentPresenter(interactor, statisticsInteractor, stringProvider, router);
  }
}
