/*
 * Builds ProfileDataUpdater objects for Dagger from seven providers covering documents, mailing,
 * the profile repository and storage, Rx schedulers, settings and subscriptions. The factory keeps
 * only the providers. get resolves all seven and passes them to newInstance, which runs the
 * constructor. The static create wraps providers in a factory, and newInstance builds an updater
 * from values the caller already holds.
 */
package ru.cyvatix.screen.profile;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.MailingRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor;
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor;

public final class ProfileDataUpdater_Factory implements Factory<ProfileDataUpdater> {
  /**
   * Each field holds a provider rather than a resolved value, so the dependency is only looked up
   * when get runs.
   */
  private final Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider;

  private final Provider<MailingRepository> mailingRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<CommonSubscriptionsInteractor> subscriptionsInteractorProvider;

  public ProfileDataUpdater_Factory(
      Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider,
      Provider<MailingRepository> mailingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CommonSubscriptionsInteractor> subscriptionsInteractorProvider) {
    this.commonDocumentsInteractorProvider = commonDocumentsInteractorProvider;
    this.mailingRepositoryProvider = mailingRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
  }

  @Override
  public ProfileDataUpdater get() {
    // All seven providers are resolved on every call, in the order of the newInstance parameter
    // list, and each call yields a new ProfileDataUpdater. When adding or removing a dependency,
    // the fields, both static methods and this argument list must change together so that
    // positions still line up.
    return newInstance(commonDocumentsInteractorProvider.get(), mailingRepositoryProvider.get(), profileRepositoryProvider.get(), profileStorageProvider.get(), rxSchedulersProvider.get(), settingsRepositoryProvider.get(), subscriptionsInteractorProvider.get());
  }

  public static ProfileDataUpdater_Factory create(
      Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider,
      Provider<MailingRepository> mailingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CommonSubscriptionsInteractor> subscriptionsInteractorProvider) {
    // Only stores the providers and calls none of them, so resolution is deferred until get.
    return new ProfileDataUpdater_Factory(commonDocumentsInteractorProvider, mailingRepositoryProvider, profileRepositoryProvider, profileStorageProvider, rxSchedulersProvider, settingsRepositoryProvider, subscriptionsInteractorProvider);
  }

  public static ProfileDataUpdater newInstance(
      CommonDocumentsInteractor commonDocumentsInteractor, MailingRepository mailingRepository,
      ProfileRepository profileRepository, ProfileStorage profileStorage,
      RxSchedulers rxSchedulers, SettingsRepository settingsRepository,
      CommonSubscriptionsInteractor subscriptionsInteractor) {
    // Takes values that are already resolved and adds no checks of its own before the constructor
    // runs.
    return new ProfileDataUpdater(commonDocumentsInteractor, mailingRepository, profileRepository, profileStorage, rxSchedulers, settingsRepository, subscriptionsInteractor);
  }
}
