/*
 * Supplies BestOfferInteractor objects through Dagger's Factory interface. Thirteen providers, one
 * per constructor parameter, are kept in final fields. get() resolves all of them and passes the
 * values to newInstance, which invokes the constructor. create() is the static way to assemble the
 * factory, and newInstance() builds an interactor from ready values, bypassing the providers
 * entirely.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer;

import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BestOfferInteractor_Factory implements Factory<BestOfferInteractor> {
  /**
   * The fields follow the same order as the constructor, create() and newInstance() parameters,
   * which keeps the four long argument lists easy to check against each other when a dependency is
   * added or removed.
   */
  private final Provider<HotelScreenInitialData> initialDataProvider;

  private final Provider<CurrencySignFormatter> currencySignFormatterProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<HotelInfoRepository> hotelInfoRepositoryProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchProgressBarInteractor> searchProgressBarInteractorProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * This field lacks the Provider suffix the other fields carry, yet it is still a Provider. get()
   * calls its get() to obtain the StringProvider that is passed last to the interactor.
   */
  private final Provider<StringProvider> stringProvider;

  /**
   * Only stores references, so building the factory resolves no dependency. Because no null checks
   * are made, a null provider surfaces later as a NullPointerException inside get().
   */
  public BestOfferInteractor_Factory(Provider<HotelScreenInitialData> initialDataProvider,
      Provider<CurrencySignFormatter> currencySignFormatterProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchProgressBarInteractor> searchProgressBarInteractorProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.initialDataProvider = initialDataProvider;
    this.currencySignFormatterProvider = currencySignFormatterProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.hotelInfoRepositoryProvider = hotelInfoRepositoryProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchProgressBarInteractorProvider = searchProgressBarInteractorProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Produces a fresh BestOfferInteractor on each call. Java evaluates the thirteen provider get()
   * calls left to right, so dependencies are requested in the listed order, and any provider that
   * throws stops construction before the constructor runs. Whether two calls share a dependency
   * instance depends on each provider's binding, not on this factory.
   */
  @Override
  public BestOfferInteractor get() {
    return newInstance(initialDataProvider.get(), currencySignFormatterProvider.get(), developerPreferencesProvider.get(), deviceInfoProvider.get(), filtersRepositoryProvider.get(), hotelInfoRepositoryProvider.get(), hotelOffersRepositoryProvider.get(), priceFormatterProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get(), searchProgressBarInteractorProvider.get(), searchRepositoryProvider.get(), stringProvider.get());
  }

  /**
   * Static counterpart to the constructor. It takes the providers in the same thirteen-slot order
   * and wraps them without resolving any.
   */
  public static BestOfferInteractor_Factory create(Provider<HotelScreenInitialData> initialDataProvider,
      Provider<CurrencySignFormatter> currencySignFormatterProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchProgressBarInteractor> searchProgressBarInteractorProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new BestOfferInteractor_Factory(initialDataProvider, currencySignFormatterProvider, developerPreferencesProvider, deviceInfoProvider, filtersRepositoryProvider, hotelInfoRepositoryProvider, hotelOffersRepositoryProvider, priceFormatterProvider, profilePreferencesProvider, rxSchedulersProvider, searchProgressBarInteractorProvider, searchRepositoryProvider, stringProvider);
  }

  /**
   * Every parameter has a distinct type, so an argument put in the wrong slot fails to compile. It
   * cannot, for example, silently hand the filters repository where the hotel info repository
   * belongs. No providers are involved, so the caller owns the lifetime of each value passed in.
   */
  public static BestOfferInteractor newInstance(HotelScreenInitialData initialData,
      CurrencySignFormatter currencySignFormatter,
      DeveloperPreferences developerPreferences, DeviceInfo deviceInfo,
      FiltersRepository filtersRepository, HotelInfoRepository hotelInfoRepository,
      HotelOffersRepository hotelOffersRepository, PriceFormatter priceFormatter,
      ProfilePreferences profilePreferences, RxSchedulers rxSchedulers,
      SearchProgressBarInteractor searchProgressBarInteractor, SearchRepository searchRepository,
      StringProvider stringProvider) {
    return new BestOfferInteractor(initialData, currencySignFormatter, developerPreferences, deviceInfo, filtersRepository, hotelInfoRepository, hotelOffersRepository, priceFormatter, profilePreferences, rxSchedulers, searchProgressBarInteractor, searchRepository, stringProvider);
  }
}
