/*
 * Builds PoiScoresPresenter objects: get() resolves the interactor, HotelMapInteractor,
 * RxSchedulers and StringProvider from the four stored providers and hands them to newInstance,
 * which calls the presenter constructor. Nothing is cached here, so each get() returns a new
 * presenter, and the PoiScoresInteractor it receives is whatever the supplied provider returns at
 * that moment.
 */
package com.calbelor.ui.screen.hotel.map.poi;

import com.calbelor.ui.screen.hotel.map.HotelMapInteractor;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoiScoresPresenter_Factory implements Factory<PoiScoresPresenter> {
  private final Provider<PoiScoresInteractor> poiScoresInteractorProvider;

  private final Provider<HotelMapInteractor> hotelMapInteractorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<StringProvider> stringsProvider;

  public PoiScoresPresenter_Factory(Provider<PoiScoresInteractor> poiScoresInteractorProvider,
      Provider<HotelMapInteractor> hotelMapInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<StringProvider> stringsProvider) {
    this.poiScoresInteractorProvider = poiScoresInteractorProvider;
    this.hotelMapInteractorProvider = hotelMapInteractorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Each of the four providers is asked once per call, left to right; an exception from any of
   * them propagates and leaves no presenter.
   */
  @Override
  public PoiScoresPresenter get() {
    return newInstance(poiScoresInteractorProvider.get(), hotelMapInteractorProvider.get(), rxSchedulersProvider.get(), stringsProvider.get());
  }

  public static PoiScoresPresenter_Factory create(
      Provider<PoiScoresInteractor> poiScoresInteractorProvider,
      Provider<HotelMapInteractor> hotelMapInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<StringProvider> stringsProvider) {
    return new PoiScoresPresenter_Factory(poiScoresInteractorProvider, hotelMapInteractorProvider, rxSchedulersProvider, stringsProvider);
  }

  /**
   * Builds the presenter straight from resolved objects in the constructor's order, so a change to
   * that constructor has to be mirrored here, in get() and in the fields.
   */
  public static PoiScoresPresenter newInstance(PoiScoresInteractor poiScoresInteractor,
      HotelMapInteractor hotelMapInteractor, RxSchedulers rxSchedulers, StringProvider strings) {
    return new PoiScoresPresenter(poiScoresInteractor, hotelMapInteractor, rxSchedulers, strings);
  }
}
