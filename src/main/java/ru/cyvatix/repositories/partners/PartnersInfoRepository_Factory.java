/*
 * Builds PartnersInfoRepository instances for Dagger from four providers: shared preferences,
 * mobile info service, asset manager and database manager. get() queries every provider anew on
 * each call and passes their values in that order to the PartnersInfoRepository constructor, so
 * each call returns a new repository. create() wraps the providers, while newInstance() takes
 * ready values and skips the providers entirely.
 */
package ru.cyvatix.repositories.partners;

import android.content.SharedPreferences;
import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.db.CyvatixDbManager;

public final class PartnersInfoRepository_Factory implements Factory<PartnersInfoRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MobileInfoApi.Service> mobileInfoServiceProvider;

  private final Provider<AssetManager> assetsProvider;

  private final Provider<CyvatixDbManager> dbManagerProvider;

  public PartnersInfoRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider, Provider<AssetManager> assetsProvider,
      Provider<CyvatixDbManager> dbManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mobileInfoServiceProvider = mobileInfoServiceProvider;
    this.assetsProvider = assetsProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  /**
   * The argument order here must match newInstance, or values of the wrong type would not compile,
   * but two providers of the same type could be swapped silently.
   */
  @Override
  public PartnersInfoRepository get() {
    return newInstance(sharedPreferencesProvider.get(), mobileInfoServiceProvider.get(), assetsProvider.get(), dbManagerProvider.get());
  }

  public static PartnersInfoRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider, Provider<AssetManager> assetsProvider,
      Provider<CyvatixDbManager> dbManagerProvider) {
    return new PartnersInfoRepository_Factory(sharedPreferencesProvider, mobileInfoServiceProvider, assetsProvider, dbManagerProvider);
  }

  /**
   * Used directly when the dependencies are already at hand, with no provider lookups.
   */
  public static PartnersInfoRepository newInstance(SharedPreferences sharedPreferences,
      MobileInfoApi.Service mobileInfoService, AssetManager assets, CyvatixDbManager dbManager) {
    return new PartnersInfoRepository(sharedPreferences, mobileInfoService, assets, dbManager);
  }
}
