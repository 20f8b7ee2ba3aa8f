/*
 * Constructs an AirlinesInfoRepository directly from four dependencies: a database manager, an
 * Android AssetManager, SharedPreferences and a MobileInfoApi.Service. Each is held as a provider
 * and resolved only when get runs, then passed by position to newInstance, which calls the
 * repository constructor. No module and no null check sit on this path, so whatever the providers
 * return reaches the constructor unchanged.
 */
package ru.cyvatix.repositories.airlines;

import android.content.SharedPreferences;
import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.db.CyvatixDbManager;

public final class AirlinesInfoRepository_Factory implements Factory<AirlinesInfoRepository> {
  private final Provider<CyvatixDbManager> dbManagerProvider;

  private final Provider<AssetManager> assetsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MobileInfoApi.Service> mobileInfoServiceProvider;

  public AirlinesInfoRepository_Factory(Provider<CyvatixDbManager> dbManagerProvider,
      Provider<AssetManager> assetsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider) {
    this.dbManagerProvider = dbManagerProvider;
    this.assetsProvider = assetsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mobileInfoServiceProvider = mobileInfoServiceProvider;
  }

  @Override
  public AirlinesInfoRepository get() {
    // Every call resolves all four providers and builds a new AirlinesInfoRepository, since
    // nothing here keeps the previous one.
    return newInstance(dbManagerProvider.get(), assetsProvider.get(), sharedPreferencesProvider.get(), mobileInfoServiceProvider.get());
  }

  public static AirlinesInfoRepository_Factory create(Provider<CyvatixDbManager> dbManagerProvider,
      Provider<AssetManager> assetsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider) {
    return new AirlinesInfoRepository_Factory(dbManagerProvider, assetsProvider, sharedPreferencesProvider, mobileInfoServiceProvider);
  }

  public static AirlinesInfoRepository newInstance(CyvatixDbManager dbManager,
      AssetManager assets, SharedPreferences sharedPreferences,
      MobileInfoApi.Service mobileInfoService) {
    // Argument order must match the repository constructor: database manager, assets, preferences,
    // then service.
    return new AirlinesInfoRepository(dbManager, assets, sharedPreferences, mobileInfoService);
  }
}
