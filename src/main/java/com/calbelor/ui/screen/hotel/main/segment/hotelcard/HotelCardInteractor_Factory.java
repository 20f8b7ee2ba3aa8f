/*
 * Builds HotelCardInteractor objects from six providers: initial screen data, device info,
 * filters, hotel offers, profile preferences and hotel info. The constructor and create only store
 * the providers and call none of them. Each get call resolves one value from every provider and
 * passes them to the interactor's constructor. newInstance takes values that are already resolved
 * and does not use the providers at all.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelcard;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger's Factory, which extends Provider, so this object can be passed anywhere a
 * Provider of HotelCardInteractor is expected.
 */
public final class HotelCardInteractor_Factory implements Factory<HotelCardInteractor> {
  private final Provider<HotelScreenInitialData> initialDataProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<HotelInfoRepository> infoRepositoryProvider;

  /**
   * Stores the providers without checking them for null. A null provider therefore fails with a
   * NullPointerException only when get runs, not here.
   */
  public HotelCardInteractor_Factory(
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<HotelInfoRepository> infoRepositoryProvider) {
    this.initialDataProvider = initialDataProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
  }

  /**
   * Each call builds a new interactor and does not cache it. Java evaluates the arguments left to
   * right, so the providers are asked in field order. If one throws, the later providers are not
   * called and no interactor is made.
   */
  @Override
  public HotelCardInteractor get() {
    return new HotelCardInteractor(initialDataProvider.get(),
        deviceInfoProvider.get(),
        filtersRepositoryProvider.get(),
        hotelOffersRepositoryProvider.get(),
        profilePreferencesProvider.get(),
        infoRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order. No provider
   * is called here.
   */
  public static HotelCardInteractor_Factory create(
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<HotelInfoRepository> infoRepositoryProvider) {
    return new HotelCardInteractor_Factory(initialDataProvider,
        deviceInfoProvider,
        filtersRepositoryProvider,
        hotelOffersRepositoryProvider,
        profilePreferencesProvider,
        infoRepositoryProvider);
  }

  /**
   * Constructs the interactor directly for callers that already hold the six values. The argument
   * order must match the interactor constructor.
   */
  public static HotelCardInteractor newInstance(
      HotelScreenInitialData initialData,
      DeviceInfo deviceInfo,
      FiltersRepository filtersRepository,
      HotelOffersRepository hotelOffersRepository,
      ProfilePreferences profilePreferences,
      HotelInfoRepository infoRepository) {
    return new HotelCardInteractor(initialData,
        deviceInfo,
        filtersRepository,
        hotelOffersRepository,
        profilePreferences,
        infoRepository);
  }
}
