/*
 * Builds DocumentDetailsInteractor objects for Dagger's object graph through its Factory
 * interface. The constructor, or the equivalent static create, only stores eight Provider handles.
 * Nothing is resolved until get() runs, which pulls one value from each provider and hands all
 * eight to newInstance, which calls the interactor's constructor. Callers that already hold the
 * dependencies can call newInstance directly and skip the providers.
 */
package ru.cyvatix.screen.documents.interactor;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.countries.CountryRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.documents.NamesRepository;
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;

public final class DocumentDetailsInteractor_Factory implements Factory<DocumentDetailsInteractor> {
  /**
   * The fields are final and set once. They hold providers rather than values so that each get()
   * asks for its dependencies afresh, and any reuse or singleton behaviour is left to each
   * provider.
   */
  private final Provider<NamesRepository> namesRepositoryProvider;

  private final Provider<MrzRecognizer> mrzRecognizerProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LocaleRepository> localeRepositoryProvider;

  private final Provider<DocumentsRepository> documentsRepositoryProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DocumentDetailsInteractor_Factory(Provider<NamesRepository> namesRepositoryProvider,
      Provider<MrzRecognizer> mrzRecognizerProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Assignment only: no provider is called here, so no dependency is resolved when the factory
    // is built.
    this.namesRepositoryProvider = namesRepositoryProvider;
    this.mrzRecognizerProvider = mrzRecognizerProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.documentsRepositoryProvider = documentsRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DocumentDetailsInteractor get() {
    // Each call resolves all eight providers in turn and produces a new interactor. The
    // repositories, recognizer and SharedPreferences it receives are whatever the providers return
    // at that moment, with no null check here.
    return newInstance(namesRepositoryProvider.get(), mrzRecognizerProvider.get(), countryRepositoryProvider.get(), localeRepositoryProvider.get(), documentsRepositoryProvider.get(), profileStorageProvider.get(), profileRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  public static DocumentDetailsInteractor_Factory create(
      Provider<NamesRepository> namesRepositoryProvider,
      Provider<MrzRecognizer> mrzRecognizerProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Gives the same result as calling the constructor, as a static entry point that takes the
    // providers in the same order.
    return new DocumentDetailsInteractor_Factory(namesRepositoryProvider, mrzRecognizerProvider, countryRepositoryProvider, localeRepositoryProvider, documentsRepositoryProvider, profileStorageProvider, profileRepositoryProvider, sharedPreferencesProvider);
  }

  public static DocumentDetailsInteractor newInstance(NamesRepository namesRepository,
      MrzRecognizer mrzRecognizer, CountryRepository countryRepository,
      LocaleRepository localeRepository, DocumentsRepository documentsRepository,
      ProfileStorage profileStorage, ProfileRepository profileRepository,
      SharedPreferences sharedPreferences) {
    // Arguments are passed by position in the order the interactor's constructor expects, so the
    // parameter order here and there must stay in step.
    return new DocumentDetailsInteractor(namesRepository, mrzRecognizer, countryRepository, localeRepository, documentsRepository, profileStorage, profileRepository, sharedPreferences);
  }
}
