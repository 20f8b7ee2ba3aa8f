/*
 * Builds a BookingConfirmInteractor from ten dependencies: the screen's BookingConfirmInitialData,
 * the hotel info and offers repositories, the hotel location interactor, a price formatter,
 * developer and profile preferences, build and device info, and strings. The constructor and
 * create only keep the Providers. get() resolves all ten in parameter order and passes them to
 * newInstance, which calls the interactor constructor. The initial data arrives through a Provider
 * of the same type that the module factory in this package returns.
 */
package com.calbelor.ui.screen.hotel.confirmation;

import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationInteractor;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingConfirmInteractor_Factory implements Factory<BookingConfirmInteractor> {
  /**
   * Not called in the constructor, so the initial data is looked up only when an interactor is
   * requested.
   */
  private final Provider<BookingConfirmInitialData> initialDataProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<HotelInfoRepository> hotelInfoRepositoryProvider;

  private final Provider<HotelLocationInteractor> hotelLocationInteractorProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Keeps the ten Providers without resolving any of them, so creating the factory does nothing to
   * the repositories or preferences behind them.
   */
  public BookingConfirmInteractor_Factory(Provider<BookingConfirmInitialData> initialDataProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<HotelLocationInteractor> hotelLocationInteractorProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider) {
    this.initialDataProvider = initialDataProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.hotelInfoRepositoryProvider = hotelInfoRepositoryProvider;
    this.hotelLocationInteractorProvider = hotelLocationInteractorProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public BookingConfirmInteractor get() {
    // All ten Providers are resolved on every call, left to right, and a new interactor is
    // returned each time. Every argument is evaluated before new runs, so if any Provider throws,
    // the call fails before the interactor is constructed.
    return newInstance(initialDataProvider.get(), buildInfoProvider.get(), developerPreferencesProvider.get(), deviceInfoProvider.get(), hotelInfoRepositoryProvider.get(), hotelLocationInteractorProvider.get(), hotelOffersRepositoryProvider.get(), priceFormatterProvider.get(), profilePreferencesProvider.get(), stringProvider.get());
  }

  public static BookingConfirmInteractor_Factory create(
      Provider<BookingConfirmInitialData> initialDataProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<HotelLocationInteractor> hotelLocationInteractorProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider) {
    // Static entry point equivalent to the constructor; it takes the Providers in the same order.
    return new BookingConfirmInteractor_Factory(initialDataProvider, buildInfoProvider, developerPreferencesProvider, deviceInfoProvider, hotelInfoRepositoryProvider, hotelLocationInteractorProvider, hotelOffersRepositoryProvider, priceFormatterProvider, profilePreferencesProvider, stringProvider);
  }

  public static BookingConfirmInteractor newInstance(BookingConfirmInitialData initialData,
      BuildInfo buildInfo, DeveloperPreferences developerPreferences, DeviceInfo deviceInfo,
      HotelInfoRepository hotelInfoRepository, HotelLocationInteractor hotelLocationInteractor,
      HotelOffersRepository hotelOffersRepository, PriceFormatter priceFormatter,
      ProfilePreferences profilePreferences, StringProvider stringProvider) {
    // Parameters map one to one onto the interactor constructor. A change to that constructor's
    // parameters must be mirrored here, in get() and in create.
    return new BookingConfirmInteractor(initialData, buildInfo, developerPreferences, deviceInfo, hotelInfoRepository, hotelLocationInteractor, hotelOffersRepository, priceFormatter, profilePreferences, stringProvider);
  }
}
