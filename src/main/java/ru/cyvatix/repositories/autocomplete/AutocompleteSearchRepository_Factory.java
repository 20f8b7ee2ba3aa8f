/*
 * Creates an AutocompleteSearchRepository from a PlacesService, a PlacesRepository, AppPreferences
 * and a UnitSystemFormatter. Each dependency is held as a provider and resolved only when get is
 * called. get then forwards the four values to newInstance, which runs the repository constructor.
 * create and the public constructor are two equivalent ways to build the factory, and newInstance
 * can be used on its own when the values are already at hand.
 */
package ru.cyvatix.repositories.autocomplete;

import com.ixdelia.utils.distance.UnitSystemFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class AutocompleteSearchRepository_Factory implements Factory<AutocompleteSearchRepository> {
  private final Provider<PlacesService> placesServiceProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<UnitSystemFormatter> unitSystemFormatterProvider;

  public AutocompleteSearchRepository_Factory(Provider<PlacesService> placesServiceProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UnitSystemFormatter> unitSystemFormatterProvider) {
    this.placesServiceProvider = placesServiceProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.unitSystemFormatterProvider = unitSystemFormatterProvider;
  }

  @Override
  public AutocompleteSearchRepository get() {
    // All four providers are resolved in declaration order on each call, and each call returns a
    // separate repository; a provider that throws stops creation before the constructor runs.
    return newInstance(placesServiceProvider.get(), placesRepositoryProvider.get(), appPreferencesProvider.get(), unitSystemFormatterProvider.get());
  }

  public static AutocompleteSearchRepository_Factory create(
      Provider<PlacesService> placesServiceProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<UnitSystemFormatter> unitSystemFormatterProvider) {
    return new AutocompleteSearchRepository_Factory(placesServiceProvider, placesRepositoryProvider, appPreferencesProvider, unitSystemFormatterProvider);
  }

  public static AutocompleteSearchRepository newInstance(PlacesService placesService,
      PlacesRepository placesRepository, AppPreferences appPreferences,
      UnitSystemFormatter unitSystemFormatter) {
    // Positional order: places service, places repository, preferences, unit formatter.
    return new AutocompleteSearchRepository(placesService, placesRepository, appPreferences, unitSystemFormatter);
  }
}
