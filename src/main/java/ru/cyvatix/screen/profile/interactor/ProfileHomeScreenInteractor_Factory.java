/*
 * Creates ProfileHomeScreenInteractor objects from five Providers, one for each constructor
 * argument. The constructor or create() only stores the providers. Each get() then asks every
 * provider for a value, in constructor order, and hands the values to newInstance, the one place
 * the constructor is invoked. Unlike the profile home component's inline wiring, this class
 * applies no null check to provider results.
 */
package ru.cyvatix.screen.profile.interactor;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor;

public final class ProfileHomeScreenInteractor_Factory implements Factory<ProfileHomeScreenInteractor> {
    private final Provider<DocumentsRepository> documentsRepositoryProvider;

    private final Provider<ProfileStorage> profileStorageProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    private final Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * The providers are stored unread; no dependency is resolved until get() runs.
     */
    public ProfileHomeScreenInteractor_Factory(Provider<DocumentsRepository> documentsRepositoryProvider,
            Provider<ProfileStorage> profileStorageProvider, Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider,
            Provider<SharedPreferences> preferencesProvider) {
        this.documentsRepositoryProvider = documentsRepositoryProvider;
        this.profileStorageProvider = profileStorageProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.commonDocumentsInteractorProvider = commonDocumentsInteractorProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ProfileHomeScreenInteractor get() {
        // Every call yields a new interactor; whether its dependencies are shared between calls
        // depends only on what each provider returns.
        return newInstance(documentsRepositoryProvider.get(), profileStorageProvider.get(),
                settingsRepositoryProvider.get(), commonDocumentsInteractorProvider.get(), preferencesProvider.get());
    }

    public static ProfileHomeScreenInteractor_Factory create(Provider<DocumentsRepository> documentsRepositoryProvider,
            Provider<ProfileStorage> profileStorageProvider, Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new ProfileHomeScreenInteractor_Factory(documentsRepositoryProvider, profileStorageProvider,
                settingsRepositoryProvider, commonDocumentsInteractorProvider, preferencesProvider);
    }

    /**
     * Parameter order must match the ProfileHomeScreenInteractor constructor and the order
     * DaggerProfileHomeScreenComponent.getProfileHomeScreenInteractor uses; being static, it
     * accepts already-resolved values without any provider.
     */
    public static ProfileHomeScreenInteractor newInstance(DocumentsRepository documentsRepository,
            ProfileStorage profileStorage, SettingsRepository settingsRepository,
            CommonDocumentsInteractor commonDocumentsInteractor, SharedPreferences preferences) {
        return new ProfileHomeScreenInteractor(documentsRepository, profileStorage, settingsRepository,
                commonDocumentsInteractor, preferences);
    }
}
