/*
 * Builds PriceMapFiltersRepository objects for Dagger from three providers: Android
 * SharedPreferences, a ProfileRepository and a ProfileStorage. The providers are kept from
 * construction and resolved together inside get, then passed through newInstance to the repository
 * constructor.
 */
package ru.cyvatix.repositories.pricemap;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;

public final class PriceMapFiltersRepository_Factory implements Factory<PriceMapFiltersRepository> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  public PriceMapFiltersRepository_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    this.preferencesProvider = preferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public PriceMapFiltersRepository get() {
    // Resolution happens here rather than in the constructor, so none of the three dependencies is
    // obtained until a repository is actually requested. Each call asks all three providers again,
    // left to right.
    return newInstance(preferencesProvider.get(), profileRepositoryProvider.get(), profileStorageProvider.get());
  }

  public static PriceMapFiltersRepository_Factory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    return new PriceMapFiltersRepository_Factory(preferencesProvider, profileRepositoryProvider, profileStorageProvider);
  }

  /**
   * The parameter order is preferences, profile repository, profile storage, matching the
   * constructor it calls.
   */
  public static PriceMapFiltersRepository newInstance(SharedPreferences preferences,
      ProfileRepository profileRepository, ProfileStorage profileStorage) {
    return new PriceMapFiltersRepository(preferences, profileRepository, profileStorage);
  }
}
