/*
 * Builds HotelLocationInteractor objects from nine providers covering distance formatting,
 * filters, hotel offers and info, initial screen data, last known and nearest locations, profile
 * preferences and strings. The constructor and create only store these providers. Each get call
 * resolves every provider once and passes the nine values to the interactor's constructor.
 * newInstance accepts nine resolved values and bypasses the providers.
 */
package com.calbelor.ui.screen.hotel.main.segment.location;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelLocationInteractor_Factory implements Factory<HotelLocationInteractor> {
  private final Provider<DistanceFormatter> distanceFormatterProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<HotelInfoRepository> hotelInfoRepoProvider;

  private final Provider<HotelScreenInitialData> initialDataProvider;

  /**
   * This field holds a Provider whose get returns a LastKnownLocationProvider object, not a
   * location. nearestLocationsProvider and stringProvider follow the same pattern for
   * NearestLocationsProvider and StringProvider.
   */
  private final Provider<LastKnownLocationProvider> lastKnownLocationProvider;

  private final Provider<NearestLocationsProvider> nearestLocationsProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Only assigns the fields. No provider is called and nothing is checked for null, so any failure
   * to supply a dependency appears later, in get.
   */
  public HotelLocationInteractor_Factory(
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepoProvider,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<LastKnownLocationProvider> lastKnownLocationProvider,
      Provider<NearestLocationsProvider> nearestLocationsProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider) {
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.hotelInfoRepoProvider = hotelInfoRepoProvider;
    this.initialDataProvider = initialDataProvider;
    this.lastKnownLocationProvider = lastKnownLocationProvider;
    this.nearestLocationsProvider = nearestLocationsProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Creates a fresh interactor per call, since nothing is cached here. Arguments are evaluated
   * left to right, so distanceFormatterProvider is asked first and stringProvider last. An
   * exception from any provider stops the build before later providers are called.
   */
  @Override
  public HotelLocationInteractor get() {
    return new HotelLocationInteractor(distanceFormatterProvider.get(),
        filtersRepositoryProvider.get(),
        hotelOffersRepositoryProvider.get(),
        hotelInfoRepoProvider.get(),
        initialDataProvider.get(),
        lastKnownLocationProvider.get(),
        nearestLocationsProvider.get(),
        profilePreferencesProvider.get(),
        stringProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same nine parameters in the same order. All
   * nine parameter types differ, so swapping two arguments would not compile.
   */
  public static HotelLocationInteractor_Factory create(
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepoProvider,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<LastKnownLocationProvider> lastKnownLocationProvider,
      Provider<NearestLocationsProvider> nearestLocationsProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider) {
    return new HotelLocationInteractor_Factory(distanceFormatterProvider,
        filtersRepositoryProvider,
        hotelOffersRepositoryProvider,
        hotelInfoRepoProvider,
        initialDataProvider,
        lastKnownLocationProvider,
        nearestLocationsProvider,
        profilePreferencesProvider,
        stringProvider);
  }

  /**
   * Builds the interactor straight from already resolved values. Both hotelOffersRepository and
   * hotelInfoRepo are passed through unchanged, in the order the interactor constructor expects.
   */
  public static HotelLocationInteractor newInstance(
      DistanceFormatter distanceFormatter,
      FiltersRepository filtersRepository,
      HotelOffersRepository hotelOffersRepository,
      HotelInfoRepository hotelInfoRepo,
      HotelScreenInitialData initialData,
      LastKnownLocationProvider lastKnownLocationProvider,
      NearestLocationsProvider nearestLocationsProvider,
      ProfilePreferences profilePreferences,
      StringProvider stringProvider) {
    return new HotelLocationInteractor(distanceFormatter,
        filtersRepository,
        hotelOffersRepository,
        hotelInfoRepo,
        initialData,
        lastKnownLocationProvider,
        nearestLocationsProvider,
        profilePreferences,
        stringProvider);
  }
}
