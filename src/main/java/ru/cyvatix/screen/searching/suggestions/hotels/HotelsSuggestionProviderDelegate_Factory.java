/*
 * Creates HotelsSuggestionProviderDelegate objects from places, search-parameter, preference and
 * remote-config repositories. Each Provider is kept in a final field. get() resolves them in order
 * and passes them to newInstance, which calls the delegate constructor. create and newInstance
 * give static access to the same two steps.
 */
package ru.cyvatix.screen.searching.suggestions.hotels;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class HotelsSuggestionProviderDelegate_Factory implements Factory<HotelsSuggestionProviderDelegate> {
  /**
   * There is one Provider per constructor argument, and none is resolved until get() runs, so
   * building the factory does not touch the repositories.
   */
  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public HotelsSuggestionProviderDelegate_Factory(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<AppPreferences> prefsProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public HotelsSuggestionProviderDelegate get() {
    // Resolves places, search params, prefs, then remote config, and returns a new delegate each
    // time. A null provider fails here with NullPointerException.
    return newInstance(
        placesRepositoryProvider.get(), searchParamsRepositoryProvider.get(), prefsProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static HotelsSuggestionProviderDelegate_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<AppPreferences> prefsProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new HotelsSuggestionProviderDelegate_Factory(placesRepositoryProvider, searchParamsRepositoryProvider, prefsProvider, remoteConfigRepositoryProvider);
  }

  public static HotelsSuggestionProviderDelegate newInstance(PlacesRepository placesRepository,
      SearchParamsRepository searchParamsRepository, AppPreferences prefs,
      AsRemoteConfigRepository remoteConfigRepository) {
    // Parameters pass straight through in the order given, with no checks on the way.
    return new HotelsSuggestionProviderDelegate(placesRepository, searchParamsRepository, prefs, remoteConfigRepository);
  }
}
