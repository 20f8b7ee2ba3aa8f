/*
 * Builds PoiScoresInteractor objects for dependency injection: the constructor stores five
 * providers, and get() pulls one value from each and passes them to newInstance, which calls the
 * interactor's constructor. The factory keeps no built instance, so each get() call yields a new
 * interactor, while whether its dependencies are shared depends on what the providers return.
 * create and newInstance are static entry points for code that holds providers or ready-made
 * objects.
 */
package com.calbelor.ui.screen.hotel.map.poi;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoiScoresInteractor_Factory implements Factory<PoiScoresInteractor> {
  private final Provider<DistanceFormatter> distanceFormatterProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<HotelInfoRepository> hotelInfoRepositoryProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<StringProvider> stringsProvider;

  /**
   * Stores the providers without checking or calling them, so building the factory builds no
   * dependency; a null provider only fails, with a NullPointerException, when get() reaches it.
   */
  public PoiScoresInteractor_Factory(
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringsProvider) {
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.hotelInfoRepositoryProvider = hotelInfoRepositoryProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in field order,
   * distance formatter first and strings last; if one throws, the later ones are not asked and no
   * interactor is built.
   */
  @Override
  public PoiScoresInteractor get() {
    return newInstance(distanceFormatterProvider.get(), hotelOffersRepositoryProvider.get(), hotelInfoRepositoryProvider.get(), profilePreferencesProvider.get(), stringsProvider.get());
  }

  public static PoiScoresInteractor_Factory create(
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringsProvider) {
    return new PoiScoresInteractor_Factory(distanceFormatterProvider, hotelOffersRepositoryProvider, hotelInfoRepositoryProvider, profilePreferencesProvider, stringsProvider);
  }

  public static PoiScoresInteractor newInstance(DistanceFormatter distanceFormatter,
      HotelOffersRepository hotelOffersRepository, HotelInfoRepository hotelInfoRepository,
      ProfilePreferences profilePreferences, StringProvider strings) {
    return new PoiScoresInteractor(distanceFormatter, hotelOffersRepository, hotelInfoRepository, profilePreferences, strings);
  }
}
