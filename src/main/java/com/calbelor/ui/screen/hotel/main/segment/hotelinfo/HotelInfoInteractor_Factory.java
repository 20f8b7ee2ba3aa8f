/*
 * Builds HotelInfoInteractor objects from six providers: colors, currency sign formatting, hotel
 * offers, hotel info, profile preferences and strings. The constructor and create only keep the
 * providers. Each get call resolves every provider once and hands the results to the interactor's
 * constructor. newInstance takes resolved values directly and skips the providers.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelInfoInteractor_Factory implements Factory<HotelInfoInteractor> {
  /**
   * Despite its name, this field is a Provider of a ColorProvider. Its get returns the
   * ColorProvider object itself, not a color. The same holds for stringProvider.
   */
  private final Provider<ColorProvider> colorProvider;

  private final Provider<CurrencySignFormatter> currencySignFormatterProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<HotelInfoRepository> infoRepositoryProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Keeps the six providers without calling them and without null checks. A null provider surfaces
   * as a NullPointerException only when get runs.
   */
  public HotelInfoInteractor_Factory(
      Provider<ColorProvider> colorProvider,
      Provider<CurrencySignFormatter> currencySignFormatterProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> infoRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider) {
    this.colorProvider = colorProvider;
    this.currencySignFormatterProvider = currencySignFormatterProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Returns a new interactor on every call. The arguments are resolved left to right, in field
   * order. If any provider throws, the remaining providers are skipped and the exception
   * propagates to the caller.
   */
  @Override
  public HotelInfoInteractor get() {
    return new HotelInfoInteractor(colorProvider.get(),
        currencySignFormatterProvider.get(),
        hotelOffersRepositoryProvider.get(),
        infoRepositoryProvider.get(),
        profilePreferencesProvider.get(),
        stringProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order. It resolves nothing.
   */
  public static HotelInfoInteractor_Factory create(
      Provider<ColorProvider> colorProvider,
      Provider<CurrencySignFormatter> currencySignFormatterProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> infoRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider) {
    return new HotelInfoInteractor_Factory(colorProvider,
        currencySignFormatterProvider,
        hotelOffersRepositoryProvider,
        infoRepositoryProvider,
        profilePreferencesProvider,
        stringProvider);
  }

  /**
   * Constructs the interactor from values the caller has already obtained. The parameter order
   * mirrors the interactor constructor.
   */
  public static HotelInfoInteractor newInstance(
      ColorProvider colorProvider,
      CurrencySignFormatter currencySignFormatter,
      HotelOffersRepository hotelOffersRepository,
      HotelInfoRepository infoRepository,
      ProfilePreferences profilePreferences,
      StringProvider stringProvider) {
    return new HotelInfoInteractor(colorProvider,
        currencySignFormatter,
        hotelOffersRepository,
        infoRepository,
        profilePreferences,
        stringProvider);
  }
}
