/*
 * Builds ProfileSupportContactsInteractor objects for Dagger from two providers, one supplying the
 * support contacts interactor and one supplying app preferences. The get method takes a fresh
 * value from each provider on every call and passes both to newInstance, which calls the
 * constructor, so this factory never caches the interactor.
 */
package ru.cyvatix.screen.profile.support;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.support_contacts.SupportContactsInteractor;

public final class ProfileSupportContactsInteractor_Factory implements Factory<ProfileSupportContactsInteractor> {
    private final Provider<SupportContactsInteractor> socialContactsInteractorProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    public ProfileSupportContactsInteractor_Factory(
            Provider<SupportContactsInteractor> socialContactsInteractorProvider,
            Provider<AppPreferences> appPreferencesProvider) {
        this.socialContactsInteractorProvider = socialContactsInteractorProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    @Override
    public ProfileSupportContactsInteractor get() {
        // Support contacts come first and preferences second; this order must match the
        // ProfileSupportContactsInteractor constructor.
        return newInstance(socialContactsInteractorProvider.get(), appPreferencesProvider.get());
    }

    public static ProfileSupportContactsInteractor_Factory create(
            Provider<SupportContactsInteractor> socialContactsInteractorProvider,
            Provider<AppPreferences> appPreferencesProvider) {
        return new ProfileSupportContactsInteractor_Factory(socialContactsInteractorProvider, appPreferencesProvider);
    }

    /**
     * Builds the interactor from values that are already resolved, without going through any
     * provider.
     */
    public static ProfileSupportContactsInteractor newInstance(
            SupportContactsInteractor socialContactsInteractor, AppPreferences appPreferences) {
        return new ProfileSupportContactsInteractor(socialContactsInteractor, appPreferences);
    }
}
