/*
 * Builds OffersFilterInteractor objects for Dagger from eight javax.inject Providers. The
 * constructor and the static create method only store the providers, and nothing is resolved until
 * get() runs. get() then asks each provider for a value in declaration order and passes the
 * results to newInstance. newInstance is the single place that invokes the interactor's
 * constructor, so the injection path and any direct caller share one argument order.
 */
package com.calbelor.ui.screen.hotel.offers.filters;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.offers.OffersInteractor;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersFilterInteractor_Factory implements Factory<OffersFilterInteractor> {
  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<OffersInteractor> offersInteractorProvider;

  private final Provider<HotelAnalytics> hotelAnalyticsProvider;

  private final Provider<HotelAnalyticsData> hotelAnalyticsDataProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HotelScreenInitialData> initialDataProvider;

  private final Provider<StringProvider> stringProvider;

  public OffersFilterInteractor_Factory(Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<OffersInteractor> offersInteractorProvider,
      Provider<HotelAnalytics> hotelAnalyticsProvider,
      Provider<HotelAnalyticsData> hotelAnalyticsDataProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<StringProvider> stringProvider) {
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.offersInteractorProvider = offersInteractorProvider;
    this.hotelAnalyticsProvider = hotelAnalyticsProvider;
    this.hotelAnalyticsDataProvider = hotelAnalyticsDataProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.initialDataProvider = initialDataProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public OffersFilterInteractor get() {
    // Every call resolves all eight dependencies and constructs a fresh OffersFilterInteractor.
    // Whether the dependencies themselves are shared is decided by the providers, not here. The
    // providers are queried left to right, so if one throws, the later ones are never touched and
    // no interactor is built.
    return newInstance(filtersRepositoryProvider.get(), offersInteractorProvider.get(), hotelAnalyticsProvider.get(), hotelAnalyticsDataProvider.get(), hotelOffersRepositoryProvider.get(), rxSchedulersProvider.get(), initialDataProvider.get(), stringProvider.get());
  }

  /**
   * Static equivalent of the constructor. The parameter order mirrors the fields and must line up
   * with what get() forwards to newInstance.
   */
  public static OffersFilterInteractor_Factory create(
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<OffersInteractor> offersInteractorProvider,
      Provider<HotelAnalytics> hotelAnalyticsProvider,
      Provider<HotelAnalyticsData> hotelAnalyticsDataProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<StringProvider> stringProvider) {
    return new OffersFilterInteractor_Factory(filtersRepositoryProvider, offersInteractorProvider, hotelAnalyticsProvider, hotelAnalyticsDataProvider, hotelOffersRepositoryProvider, rxSchedulersProvider, initialDataProvider, stringProvider);
  }

  /**
   * Takes already resolved dependencies instead of providers, which lets a caller build an
   * interactor without going through Dagger. The eight arguments reach the constructor by
   * position, so reordering parameters here or in OffersFilterInteractor must be done in both
   * places.
   */
  public static OffersFilterInteractor newInstance(FiltersRepository filtersRepository,
      OffersInteractor offersInteractor, HotelAnalytics hotelAnalytics,
      HotelAnalyticsData hotelAnalyticsData, HotelOffersRepository hotelOffersRepository,
      RxSchedulers rxSchedulers, HotelScreenInitialData initialData,
      StringProvider stringProvider) {
    return new OffersFilterInteractor(filtersRepository, offersInteractor, hotelAnalytics, hotelAnalyticsData, hotelOffersRepository, rxSchedulers, initialData, stringProvider);
  }
}
