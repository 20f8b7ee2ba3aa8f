/*
 * Builds HotelMapInteractor objects from nine providers. Two of them carry different initial-data
 * types: the map component's InitialData and the screen-wide HotelScreenInitialData. The create
 * method wraps the providers in a factory. The get method resolves all nine on each call and
 * passes them to newInstance, which calls the HotelMapInteractor constructor with the same
 * argument order. Because only provider references are held, each dependency is obtained when an
 * interactor is requested, not when the factory is built.
 */
package com.calbelor.ui.screen.hotel.map;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelMapInteractor_Factory implements Factory<HotelMapInteractor> {
  /**
   * Supplies the map-specific initial data from HotelMapComponent; it is kept apart from the
   * HotelScreenInitialData provider below, which has a different type.
   */
  private final Provider<HotelMapComponent.InitialData> mapInitialDataProvider;

  private final Provider<HotelScreenInitialData> initialDataProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<HotelInfoRepository> hotelInfoRepoProvider;

  private final Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  /**
   * Named stringsProvider here but passed to the parameter called stringProvider in newInstance;
   * both carry the StringProvider dependency.
   */
  private final Provider<StringProvider> stringsProvider;

  /**
   * Only stores the nine providers; nothing is resolved until get is called, so building the
   * factory creates no repository or formatter.
   */
  public HotelMapInteractor_Factory(Provider<HotelMapComponent.InitialData> mapInitialDataProvider,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepoProvider,
      Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringsProvider) {
    this.mapInitialDataProvider = mapInitialDataProvider;
    this.initialDataProvider = initialDataProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.hotelInfoRepoProvider = hotelInfoRepoProvider;
    this.poiZoneSelectorInteractorProvider = poiZoneSelectorInteractorProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public HotelMapInteractor get() {
    // Each call resolves all nine providers left to right in argument order, then constructs a new
    // HotelMapInteractor; a provider that throws stops the call before the constructor runs.
    return newInstance(mapInitialDataProvider.get(), initialDataProvider.get(), distanceFormatterProvider.get(), filtersRepositoryProvider.get(), hotelOffersRepositoryProvider.get(), hotelInfoRepoProvider.get(), poiZoneSelectorInteractorProvider.get(), profilePreferencesProvider.get(), stringsProvider.get());
  }

  public static HotelMapInteractor_Factory create(
      Provider<HotelMapComponent.InitialData> mapInitialDataProvider,
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<HotelInfoRepository> hotelInfoRepoProvider,
      Provider<PoiZoneSelectorInteractor> poiZoneSelectorInteractorProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringsProvider) {
    return new HotelMapInteractor_Factory(mapInitialDataProvider, initialDataProvider, distanceFormatterProvider, filtersRepositoryProvider, hotelOffersRepositoryProvider, hotelInfoRepoProvider, poiZoneSelectorInteractorProvider, profilePreferencesProvider, stringsProvider);
  }

  public static HotelMapInteractor newInstance(HotelMapComponent.InitialData mapInitialData,
      HotelScreenInitialData initialData, DistanceFormatter distanceFormatter,
      FiltersRepository filtersRepository, HotelOffersRepository hotelOffersRepository,
      HotelInfoRepository hotelInfoRepository,
      PoiZoneSelectorInteractor poiZoneSelectorInteractor, ProfilePreferences profilePreferences,
      StringProvider stringProvider) {
    // Argument order mirrors the parameter list, with map initial data first and the string
    // provider last; changing the HotelMapInteractor constructor means updating this call, get and
    // create together.
    return new HotelMapInteractor(mapInitialData, initialData, distanceFormatter, filtersRepository, hotelOffersRepository, hotelInfoRepository, poiZoneSelectorInteractor, profilePreferences, stringProvider);
  }
}
