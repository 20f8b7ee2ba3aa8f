/*
 * Supplies DocumentsInteractor instances to Dagger through its Factory interface. The constructor,
 * or the static create, stores five Provider handles, and they are resolved only when get() runs.
 * get() then passes the five values to newInstance, which invokes the interactor's constructor.
 */
package ru.cyvatix.screen.documents.interactor;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.countries.CountryRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;

public final class DocumentsInteractor_Factory implements Factory<DocumentsInteractor> {
  /**
   * Providers rather than values are held so that each dependency is looked up anew on every get()
   * call.
   */
  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<DocumentsRepository> documentsRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DocumentsInteractor_Factory(Provider<ProfileStorage> profileStorageProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // No provider is called during construction.
    this.profileStorageProvider = profileStorageProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.documentsRepositoryProvider = documentsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DocumentsInteractor get() {
    // Each call produces a new DocumentsInteractor. Whether the ProfileStorage, repositories and
    // SharedPreferences are shared between calls is decided by the providers, not here.
    return newInstance(profileStorageProvider.get(), countryRepositoryProvider.get(), documentsRepositoryProvider.get(), profileRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  public static DocumentsInteractor_Factory create(
      Provider<ProfileStorage> profileStorageProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Static equivalent of the constructor, with the same parameter order.
    return new DocumentsInteractor_Factory(profileStorageProvider, countryRepositoryProvider, documentsRepositoryProvider, profileRepositoryProvider, sharedPreferencesProvider);
  }

  public static DocumentsInteractor newInstance(ProfileStorage profileStorage,
      CountryRepository countryRepository, DocumentsRepository documentsRepository,
      ProfileRepository profileRepository, SharedPreferences sharedPreferences) {
    // Lets callers that already hold the five dependencies skip the providers. The arguments pass
    // through unchanged and are not checked for null.
    return new DocumentsInteractor(profileStorage, countryRepository, documentsRepository, profileRepository, sharedPreferences);
  }
}
