/*
 * Dagger members injector that fills four fields of a ContactsFragment: a ProfileStorage, a
 * ProfileRepository, a SettingsRepository and a ProfileInteractor. injectMembers fetches one value
 * from each provider and assigns it through the matching static method, in the fixed order
 * storage, repository, settings, interactor. The static inject methods write the fragment fields
 * directly, so those fields cannot be private. They can also be called one at a time to set a
 * single dependency without touching the others.
 */
package ru.cyvatix.screen.contacts;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  public ContactsFragment_MembersInjector(Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileStorageProvider = profileStorageProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector typed as MembersInjector.
   */
  public static MembersInjector<ContactsFragment> create(
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new ContactsFragment_MembersInjector(profileStorageProvider, profileRepositoryProvider,
        settingsRepositoryProvider, profileInteractorProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // Each provider is queried on every injection, so injecting the same fragment twice replaces
    // the earlier values with whatever the providers return then.
    injectProfileStorage(instance, profileStorageProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.contacts.ContactsFragment.profileStorage")
  public static void injectProfileStorage(ContactsFragment instance,
      ProfileStorage profileStorage) {
    // Overwrites any value already in the field.
    instance.profileStorage = profileStorage;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.contacts.ContactsFragment.profileRepository")
  public static void injectProfileRepository(ContactsFragment instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.contacts.ContactsFragment.settingsRepository")
  public static void injectSettingsRepository(ContactsFragment instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.contacts.ContactsFragment.profileInteractor")
  public static void injectProfileInteractor(ContactsFragment instance,
      ProfileInteractor profileInteractor) {
    // Assigns without a null check, so a null interactor from the caller is stored as is.
    instance.profileInteractor = profileInteractor;
  }
}
