/*
 * Builds a BookingConfirmPresenter from eight dependencies: the screen's initial data, the Android
 * Application, the hotel offers repository, a BookingConfirmInteractor, a price formatter, the
 * hotel screen router, Rx schedulers and the search repository. The Providers are stored at
 * construction and resolved only inside get(), which passes the results to newInstance and from
 * there to the presenter constructor. The presenter takes its interactor through a Provider of the
 * type that BookingConfirmInteractor_Factory in this package creates. It receives
 * BookingConfirmInitialData the same way the interactor does.
 */
package com.calbelor.ui.screen.hotel.confirmation;

import android.app.Application;

import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingConfirmPresenter_Factory implements Factory<BookingConfirmPresenter> {
  private final Provider<BookingConfirmInitialData> initialDataProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  /**
   * Resolved once per get(). If this Provider builds a fresh interactor each time, each presenter
   * gets its own interactor; otherwise presenters share one.
   */
  private final Provider<BookingConfirmInteractor> interactorProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<HotelScreenRouter> routerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public BookingConfirmPresenter_Factory(Provider<BookingConfirmInitialData> initialDataProvider,
      Provider<Application> applicationProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<BookingConfirmInteractor> interactorProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<HotelScreenRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.initialDataProvider = initialDataProvider;
    this.applicationProvider = applicationProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.interactorProvider = interactorProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public BookingConfirmPresenter get() {
    // Resolves the eight Providers left to right and returns a new presenter on every call.
    return newInstance(initialDataProvider.get(), applicationProvider.get(), hotelOffersRepositoryProvider.get(), interactorProvider.get(), priceFormatterProvider.get(), routerProvider.get(), rxSchedulersProvider.get(), searchRepositoryProvider.get());
  }

  public static BookingConfirmPresenter_Factory create(
      Provider<BookingConfirmInitialData> initialDataProvider,
      Provider<Application> applicationProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<BookingConfirmInteractor> interactorProvider,
      Provider<PriceFormatter> priceFormatterProvider, Provider<HotelScreenRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new BookingConfirmPresenter_Factory(initialDataProvider, applicationProvider, hotelOffersRepositoryProvider, interactorProvider, priceFormatterProvider, routerProvider, rxSchedulersProvider, searchRepositoryProvider);
  }

  public static BookingConfirmPresenter newInstance(BookingConfirmInitialData initialData,
      Application application, HotelOffersRepository hotelOffersRepository,
      BookingConfirmInteractor interactor, PriceFormatter priceFormatter, HotelScreenRouter router,
      RxSchedulers rxSchedulers, SearchRepository searchRepository) {
    // Arguments follow the constructor's parameter order exactly. Adding, removing or reordering a
    // parameter means updating the fields, the constructor, create, get() and this method
    // together.
    return new BookingConfirmPresenter(initialData, application, hotelOffersRepository, interactor, priceFormatter, router, rxSchedulers, searchRepository);
  }
}
