/*
 * Builds SharingInteractor objects from providers for hotel analytics data, hotel offers, hotel
 * info, a price formatter and a sharing repository. The static create method wraps the five
 * providers in a factory. The get method asks each provider for its object and passes them to
 * newInstance, which invokes the SharingInteractor constructor, so both paths end in the same
 * constructor call.
 */
package com.calbelor.ui.screen.hotel.main.sharing;

import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.ui.screen.hotel.sharing.SharingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharingInteractor_Factory implements Factory<SharingInteractor> {
  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<HotelInfoRepository> hotelInfoRepoProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<SharingRepository> sharingRepositoryProvider;

  /**
   * Parameter order here, in create and in newInstance is the same, so a new dependency must go in
   * at the same position in all three, in the field list and in get.
   */
  public SharingInteractor_Factory(Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepoProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<SharingRepository> sharingRepositoryProvider) {
    this.analyticsDataProvider = analyticsDataProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.hotelInfoRepoProvider = hotelInfoRepoProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.sharingRepositoryProvider = sharingRepositoryProvider;
  }

  @Override
  public SharingInteractor get() {
    // Java evaluates the provider calls left to right before the constructor runs, so a failing
    // provider leaves no partly built interactor.
    return newInstance(analyticsDataProvider.get(), hotelOffersRepositoryProvider.get(), hotelInfoRepoProvider.get(), priceFormatterProvider.get(), sharingRepositoryProvider.get());
  }

  public static SharingInteractor_Factory create(
      Provider<HotelAnalyticsData> analyticsDataProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepoProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<SharingRepository> sharingRepositoryProvider) {
    return new SharingInteractor_Factory(analyticsDataProvider, hotelOffersRepositoryProvider, hotelInfoRepoProvider, priceFormatterProvider, sharingRepositoryProvider);
  }

  public static SharingInteractor newInstance(HotelAnalyticsData analyticsData,
      HotelOffersRepository hotelOffersRepository, HotelInfoRepository hotelInfoRepository,
      PriceFormatter priceFormatter, SharingRepository sharingRepository) {
    // The single place that calls the SharingInteractor constructor; callers that already hold the
    // objects can use it without any providers.
    return new SharingInteractor(analyticsData, hotelOffersRepository, hotelInfoRepository, priceFormatter, sharingRepository);
  }
}
