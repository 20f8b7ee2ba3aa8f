/*
 * Dagger factory that produces a PlacesModelsRepository from two database helpers, a PlacesService
 * and AppPreferences. The constructor or create() stores the four providers. get() asks each
 * provider once, in declaration order, and hands the results to newInstance. newInstance calls the
 * repository constructor, so every get() yields a new repository.
 */
package ru.cyvatix.screen.common.repository;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.preferences.AppPreferences;

public final class PlacesModelsRepository_Factory implements Factory<PlacesModelsRepository> {
  private final Provider<OrmLiteSqliteOpenHelper> customDbHelperProvider;

  /**
   * Has the same type as customDbHelperProvider, so only argument position keeps the two helpers
   * apart.
   */
  private final Provider<OrmLiteSqliteOpenHelper> tmpDbHelperProvider;

  private final Provider<PlacesService> placesServiceProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public PlacesModelsRepository_Factory(
      Provider<OrmLiteSqliteOpenHelper> customDbHelperProvider,
      Provider<OrmLiteSqliteOpenHelper> tmpDbHelperProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.customDbHelperProvider = customDbHelperProvider;
    this.tmpDbHelperProvider = tmpDbHelperProvider;
    this.placesServiceProvider = placesServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PlacesModelsRepository get() {
    // The custom helper must come before the tmp helper here. Swapping them still compiles,
    // because both are OrmLiteSqliteOpenHelper.
    return newInstance(customDbHelperProvider.get(), tmpDbHelperProvider.get(),
        placesServiceProvider.get(), preferencesProvider.get());
  }

  public static PlacesModelsRepository_Factory create(
      Provider<OrmLiteSqliteOpenHelper> customDbHelperProvider,
      Provider<OrmLiteSqliteOpenHelper> tmpDbHelperProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new PlacesModelsRepository_Factory(customDbHelperProvider, tmpDbHelperProvider,
        placesServiceProvider, preferencesProvider);
  }

  public static PlacesModelsRepository newInstance(OrmLiteSqliteOpenHelper customDbHelper,
      OrmLiteSqliteOpenHelper tmpDbHelper, PlacesService placesService, AppPreferences preferences) {
    // Argument order mirrors the repository constructor: custom helper, tmp helper, service,
    // preferences.
    return new PlacesModelsRepository(customDbHelper, tmpDbHelper, placesService, preferences);
  }
}
