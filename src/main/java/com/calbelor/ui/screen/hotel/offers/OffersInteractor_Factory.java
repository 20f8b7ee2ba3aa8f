/*
 * Builds OffersInteractor objects from twelve dependencies, covering preferences, device info,
 * filters, analytics data, the two hotel repositories, the screen's initial data, price
 * formatting, schedulers, search and strings. The constructor only stores the providers; each
 * get() asks every provider once and passes the results to newInstance, which forwards them to the
 * interactor constructor. No interactor is kept, so each get() produces a new one wired to
 * whatever the providers return at that time.
 */
package com.calbelor.ui.screen.hotel.offers;

import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersInteractor_Factory implements Factory<OffersInteractor> {
  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<HotelAnalyticsData> hotelAnalyticsDataProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<HotelInfoRepository> infoRepositoryProvider;

  private final Provider<HotelScreenInitialData> initialDataProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Takes the twelve providers in the same order as the fields and stores them unchanged; none is
   * called here, so building the factory does not build any dependency, and a null provider fails
   * only once get() dereferences it.
   */
  public OffersInteractor_Factory(Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelAnalyticsData> hotelAnalyticsDataProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> infoRepositoryProvider,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.hotelAnalyticsDataProvider = hotelAnalyticsDataProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.initialDataProvider = initialDataProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Resolves all twelve dependencies on every call, in argument order from developer preferences
   * to the string provider, so a provider whose result changes over time, such as one for the
   * initial data or analytics data, is read at this moment rather than when the factory was made;
   * an exception from one stops the rest and no interactor is created.
   */
  @Override
  public OffersInteractor get() {
    return newInstance(developerPreferencesProvider.get(), deviceInfoProvider.get(), filtersRepositoryProvider.get(), hotelAnalyticsDataProvider.get(), hotelOffersRepositoryProvider.get(), infoRepositoryProvider.get(), initialDataProvider.get(), priceFormatterProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get(), searchRepositoryProvider.get(), stringProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same twelve-provider parameter list, so code
   * wiring the graph can obtain the factory without naming the constructor.
   */
  public static OffersInteractor_Factory create(
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelAnalyticsData> hotelAnalyticsDataProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> infoRepositoryProvider,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new OffersInteractor_Factory(developerPreferencesProvider, deviceInfoProvider, filtersRepositoryProvider, hotelAnalyticsDataProvider, hotelOffersRepositoryProvider, infoRepositoryProvider, initialDataProvider, priceFormatterProvider, profilePreferencesProvider, rxSchedulersProvider, searchRepositoryProvider, stringProvider);
  }

  /**
   * Builds the interactor directly from already resolved objects, passing them straight to the
   * OffersInteractor constructor in the same order; get() goes through here, so a change to that
   * constructor's parameter list has to be mirrored in this method, in get() and in the provider
   * fields.
   */
  public static OffersInteractor newInstance(DeveloperPreferences developerPreferences,
      DeviceInfo deviceInfo, FiltersRepository filtersRepository,
      HotelAnalyticsData hotelAnalyticsData, HotelOffersRepository hotelOffersRepository,
      HotelInfoRepository infoRepository, HotelScreenInitialData initialData,
      PriceFormatter priceFormatter, ProfilePreferences profilePreferences,
      RxSchedulers rxSchedulers, SearchRepository searchRepository, StringProvider strings) {
    return new OffersInteractor(developerPreferences, deviceInfo, filtersRepository, hotelAnalyticsData, hotelOffersRepository, infoRepository, initialData, priceFormatter, profilePreferences, rxSchedulers, searchRepository, strings);
  }
}
