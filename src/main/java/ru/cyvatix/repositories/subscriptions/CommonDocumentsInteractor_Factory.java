/*
 * Builds CommonDocumentsInteractor objects for Dagger from five providers. The component hands the
 * providers to create() once; each get() then takes one value from every provider and passes them
 * to newInstance(), which calls the interactor's constructor. The factory keeps no interactor, so
 * each get() builds a new one, and keeping a single instance is up to the component's scoping.
 * newInstance() also serves code that already holds the five dependencies.
 */
package ru.cyvatix.repositories.subscriptions;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.countries.CountryRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;

public final class CommonDocumentsInteractor_Factory implements Factory<CommonDocumentsInteractor> {
  /**
   * Stored as providers and resolved only in get(), so building the factory creates none of the
   * dependencies.
   */
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<DocumentsRepository> documentsRepositoryProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public CommonDocumentsInteractor_Factory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.documentsRepositoryProvider = documentsRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CommonDocumentsInteractor get() {
    // Pulls a value from all five providers on every call, in the constructor's parameter order,
    // so repeated calls give separate interactors.
    return newInstance(countryRepositoryProvider.get(), documentsRepositoryProvider.get(), profileStorageProvider.get(), profileRepositoryProvider.get(), preferencesProvider.get());
  }

  public static CommonDocumentsInteractor_Factory create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // Returns a new factory on each call because every factory captures the providers it was
    // given.
    return new CommonDocumentsInteractor_Factory(countryRepositoryProvider, documentsRepositoryProvider, profileStorageProvider, profileRepositoryProvider, preferencesProvider);
  }

  public static CommonDocumentsInteractor newInstance(CountryRepository countryRepository,
      DocumentsRepository documentsRepository, ProfileStorage profileStorage,
      ProfileRepository profileRepository, SharedPreferences preferences) {
    // Passes the arguments straight to the constructor, so it takes the same order as the
    // constructor.
    return new CommonDocumentsInteractor(countryRepository, documentsRepository, profileStorage, profileRepository, preferences);
  }
}
