/*
 * Builds SuggestionsInteractor objects for Dagger's object graph from six dependency providers:
 * build info, favorites, filters, hotel offers, profile preferences and hotel suggestions. The
 * static create method wraps the providers in a factory. The get method resolves every provider at
 * call time and hands the results to newInstance, which calls the SuggestionsInteractor
 * constructor directly, so code that already holds the six objects can skip the providers. The
 * factory keeps only provider references and holds no interactor between calls.
 */
package com.calbelor.ui.screen.hotel.main.segment.suggestions;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import com.calbelor.ui.screen.hotel.repo.HotelSuggestionsRepository;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the graph can ask for a SuggestionsInteractor through get without
 * knowing its constructor.
 */
public final class SuggestionsInteractor_Factory implements Factory<SuggestionsInteractor> {
  /**
   * Providers are stored unresolved and none is called until get runs, so building this factory
   * creates no dependency.
   */
  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<HotelSuggestionsRepository> suggestionsRepositoryProvider;

  public SuggestionsInteractor_Factory(Provider<BuildInfo> buildInfoProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<HotelSuggestionsRepository> suggestionsRepositoryProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.suggestionsRepositoryProvider = suggestionsRepositoryProvider;
  }

  @Override
  public SuggestionsInteractor get() {
    // Each call constructs a new SuggestionsInteractor; whether the six dependencies are shared
    // between calls depends on the bindings behind the providers, not on this factory. Arguments
    // are passed by position, so their order must match the newInstance parameters.
    return newInstance(buildInfoProvider.get(), favoritesRepositoryProvider.get(), filtersRepositoryProvider.get(), hotelOffersRepositoryProvider.get(), profilePreferencesProvider.get(), suggestionsRepositoryProvider.get());
  }

  public static SuggestionsInteractor_Factory create(
      Provider<BuildInfo> buildInfoProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<HotelSuggestionsRepository> suggestionsRepositoryProvider) {
    return new SuggestionsInteractor_Factory(buildInfoProvider, favoritesRepositoryProvider, filtersRepositoryProvider, hotelOffersRepositoryProvider, profilePreferencesProvider, suggestionsRepositoryProvider);
  }

  public static SuggestionsInteractor newInstance(BuildInfo buildInfo,
      FavoritesRepository favoritesRepository, FiltersRepository filtersRepository,
      HotelOffersRepository hotelOffersRepository, ProfilePreferences profilePreferences,
      HotelSuggestionsRepository suggestionsRepository) {
    // Arguments follow the parameter order; a change to the SuggestionsInteractor constructor has
    // to be mirrored here and in get.
    return new SuggestionsInteractor(buildInfo, favoritesRepository, filtersRepository, hotelOffersRepository, profilePreferences, suggestionsRepository);
  }
}
