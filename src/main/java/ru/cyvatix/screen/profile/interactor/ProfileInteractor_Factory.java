/*
 * Creates ProfileInteractor objects from six Providers, one for each constructor argument. The
 * constructor or create() only stores the providers. Each get() asks all six for a value, in
 * constructor order, and passes the results to newInstance, the one place the constructor is
 * called. Values are not checked for null here, and nothing is cached, so every get() produces a
 * distinct interactor.
 */
package ru.cyvatix.screen.profile.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;

public final class ProfileInteractor_Factory implements Factory<ProfileInteractor> {
    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    private final Provider<ProfileRepository> profileRepositoryProvider;

    private final Provider<ProfileStorage> profileStorageProvider;

    private final Provider<LocaleRepository> localeRepositoryProvider;

    /**
     * This dependency comes from a Provider here, while the profile home component builds it
     * inline from the best prices manager and places repository.
     */
    private final Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider;

    /**
     * Only assigns fields; a provider's get() is first called when this factory's get() runs.
     */
    public ProfileInteractor_Factory(Provider<AppPreferences> appPreferencesProvider,
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<ProfileStorage> profileStorageProvider,
            Provider<LocaleRepository> localeRepositoryProvider,
            Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.profileStorageProvider = profileStorageProvider;
        this.localeRepositoryProvider = localeRepositoryProvider;
        this.widgetSettingsRepositoryProvider = widgetSettingsRepositoryProvider;
    }

    @Override
    public ProfileInteractor get() {
        // Providers are called left to right, so an exception from one provider stops the later
        // ones from being queried.
        return newInstance(appPreferencesProvider.get(), settingsRepositoryProvider.get(),
                profileRepositoryProvider.get(), profileStorageProvider.get(), localeRepositoryProvider.get(),
                widgetSettingsRepositoryProvider.get());
    }

    public static ProfileInteractor_Factory create(Provider<AppPreferences> appPreferencesProvider,
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<ProfileStorage> profileStorageProvider,
            Provider<LocaleRepository> localeRepositoryProvider,
            Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider) {
        return new ProfileInteractor_Factory(appPreferencesProvider, settingsRepositoryProvider,
                profileRepositoryProvider, profileStorageProvider, localeRepositoryProvider,
                widgetSettingsRepositoryProvider);
    }

    /**
     * Parameter order must match the ProfileInteractor constructor and
     * DaggerProfileHomeScreenComponent.getProfileInteractor; reordering the constructor requires
     * changing both places.
     */
    public static ProfileInteractor newInstance(AppPreferences appPreferences,
            SettingsRepository settingsRepository,
            ProfileRepository profileRepository,
            ProfileStorage profileStorage,
            LocaleRepository localeRepository,
            WidgetSettingsRepository widgetSettingsRepository) {
        return new ProfileInteractor(appPreferences, settingsRepository, profileRepository, profileStorage,
                localeRepository, widgetSettingsRepository);
    }
}
