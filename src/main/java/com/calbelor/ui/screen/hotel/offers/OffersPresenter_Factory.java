/*
 * Builds OffersPresenter objects from seven providers: router, HotelAnalytics,
 * HotelAnalyticsInteractor, OffersInteractor, the HotelComponent itself, StringProvider and
 * RxSchedulers. get() resolves each in that order and hands them to newInstance, which calls the
 * presenter constructor; the factory caches nothing, so each call yields a new presenter.
 */
package com.calbelor.ui.screen.hotel.offers;

import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor;
import com.calbelor.ui.screen.hotel.di.HotelComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersPresenter_Factory implements Factory<OffersPresenter> {
  private final Provider<HotelScreenRouter> routerProvider;

  private final Provider<HotelAnalytics> analyticsProvider;

  private final Provider<HotelAnalyticsInteractor> analyticsInteractorProvider;

  private final Provider<OffersInteractor> offersInteractorProvider;

  private final Provider<HotelComponent> hotelComponentProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Stores the providers only; the router and interactor providers are not asked here, so the
   * objects they supply are not touched until get() runs.
   */
  public OffersPresenter_Factory(Provider<HotelScreenRouter> routerProvider,
      Provider<HotelAnalytics> analyticsProvider,
      Provider<HotelAnalyticsInteractor> analyticsInteractorProvider,
      Provider<OffersInteractor> offersInteractorProvider,
      Provider<HotelComponent> hotelComponentProvider, Provider<StringProvider> stringProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.offersInteractorProvider = offersInteractorProvider;
    this.hotelComponentProvider = hotelComponentProvider;
    this.stringProvider = stringProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Providers are asked left to right, one call each; since OffersInteractor is resolved through
   * its provider on every call, the presenter receives whatever instance that provider returns at
   * that moment, and any exception thrown while resolving stops construction.
   */
  @Override
  public OffersPresenter get() {
    return newInstance(routerProvider.get(), analyticsProvider.get(), analyticsInteractorProvider.get(), offersInteractorProvider.get(), hotelComponentProvider.get(), stringProvider.get(), rxSchedulersProvider.get());
  }

  public static OffersPresenter_Factory create(Provider<HotelScreenRouter> routerProvider,
      Provider<HotelAnalytics> analyticsProvider,
      Provider<HotelAnalyticsInteractor> analyticsInteractorProvider,
      Provider<OffersInteractor> offersInteractorProvider,
      Provider<HotelComponent> hotelComponentProvider, Provider<StringProvider> stringProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new OffersPresenter_Factory(routerProvider, analyticsProvider, analyticsInteractorProvider, offersInteractorProvider, hotelComponentProvider, stringProvider, rxSchedulersProvider);
  }

  /**
   * Also usable without providers, for example to pass hand-built dependencies; the StringProvider
   * parameter is named string here and is forwarded unchanged.
   */
  public static OffersPresenter newInstance(HotelScreenRouter router, HotelAnalytics analytics,
      HotelAnalyticsInteractor analyticsInteractor, OffersInteractor offersInteractor,
      HotelComponent hotelComponent, StringProvider string, RxSchedulers rxSchedulers) {
    return new OffersPresenter(router, analytics, analyticsInteractor, offersInteractor, hotelComponent, string, rxSchedulers);
  }
}
