/*
 * Builds a new LoginInteractor on each get call by reading thirteen dependencies from their
 * providers and passing them straight to the LoginInteractor constructor. Unlike the module-backed
 * factories, no module and no null check are involved: newInstance is a plain constructor call,
 * which other code can also use directly with values it has already resolved. The providers are
 * stored at construction and queried only inside get, so each dependency is resolved once per get.
 * Whether those values are shared between calls depends only on the providers supplied.
 */
package ru.cyvatix.screen.auth.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.ApiPathProvider;
import ru.cyvatix.api.mobiletracking.MobileTrackingService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.repositories.auth.AuthRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.SocialNetworksLocator;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor;
import ru.cyvatix.source.DeviceDataProvider;

public final class LoginInteractor_Factory implements Factory<LoginInteractor> {
    /**
     * Fields map one to one onto the constructor parameters, and their order here matches the
     * argument order used in get and newInstance.
     */
    private final Provider<ApiPathProvider> apiPathProvider;
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<ProfileStorage> profileStorageProvider;
    private final Provider<MobileTrackingService> trackingServiceProvider;
    private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;
    private final Provider<CommonSubscriptionsInteractor> subscriptionsInteractorProvider;
    private final Provider<SearchDataRepository> searchDataRepositoryProvider;
    /**
     * Unlike the other fields, this name lacks the Provider suffix, yet it still holds a Provider
     * of DeviceDataProvider, so get must call get on it to obtain the DeviceDataProvider itself.
     */
    private final Provider<DeviceDataProvider> deviceDataProvider;
    private final Provider<HistoryRepository> historyRepositoryProvider;
    private final Provider<ProfileInteractor> profileInteractorProvider;
    private final Provider<SocialNetworksLocator> socialNetworksLocatorProvider;
    private final Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider;
    /**
     * LoginStatsInteractor is also an input of the presenter factory, so the same type may be
     * resolved separately for the presenter and for this interactor, depending on how its provider
     * is scoped.
     */
    private final Provider<LoginStatsInteractor> loginStatsInteractorProvider;

    /**
     * Stores the providers without calling any of them, so building this factory constructs no
     * dependencies; none of the references are checked for null, so a null provider fails only
     * when get reaches it.
     */
    public LoginInteractor_Factory(Provider<ApiPathProvider> apiPathProvider, Provider<AuthRepository> authRepositoryProvider, Provider<ProfileStorage> profileStorageProvider, Provider<MobileTrackingService> trackingServiceProvider, Provider<UserIdentificationPrefs> userIdentificationPrefsProvider, Provider<CommonSubscriptionsInteractor> subscriptionsInteractorProvider, Provider<SearchDataRepository> searchDataRepositoryProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<ProfileInteractor> profileInteractorProvider, Provider<SocialNetworksLocator> socialNetworksLocatorProvider, Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider, Provider<LoginStatsInteractor> loginStatsInteractorProvider) {
        this.apiPathProvider = apiPathProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.profileStorageProvider = profileStorageProvider;
        this.trackingServiceProvider = trackingServiceProvider;
        this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
        this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
        this.searchDataRepositoryProvider = searchDataRepositoryProvider;
        this.deviceDataProvider = deviceDataProvider;
        this.historyRepositoryProvider = historyRepositoryProvider;
        this.profileInteractorProvider = profileInteractorProvider;
        this.socialNetworksLocatorProvider = socialNetworksLocatorProvider;
        this.commonDocumentsInteractorProvider = commonDocumentsInteractorProvider;
        this.loginStatsInteractorProvider = loginStatsInteractorProvider;
    }

    @Override
    public LoginInteractor get() {
        // All thirteen providers are queried left to right in parameter order before the
        // constructor runs. If any of them throws, the later providers are not touched and no
        // LoginInteractor is created. Every successful call yields a distinct LoginInteractor
        // object.
        return newInstance(apiPathProvider.get(), authRepositoryProvider.get(), profileStorageProvider.get(), trackingServiceProvider.get(), userIdentificationPrefsProvider.get(), subscriptionsInteractorProvider.get(), searchDataRepositoryProvider.get(), deviceDataProvider.get(), historyRepositoryProvider.get(), profileInteractorProvider.get(), socialNetworksLocatorProvider.get(), commonDocumentsInteractorProvider.get(), loginStatsInteractorProvider.get());
    }

    /**
     * Static alternative to the constructor with identical parameters and order; it adds no
     * validation.
     */
    public static LoginInteractor_Factory create(Provider<ApiPathProvider> apiPathProvider, Provider<AuthRepository> authRepositoryProvider, Provider<ProfileStorage> profileStorageProvider, Provider<MobileTrackingService> trackingServiceProvider, Provider<UserIdentificationPrefs> userIdentificationPrefsProvider, Provider<CommonSubscriptionsInteractor> subscriptionsInteractorProvider, Provider<SearchDataRepository> searchDataRepositoryProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<ProfileInteractor> profileInteractorProvider, Provider<SocialNetworksLocator> socialNetworksLocatorProvider, Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider, Provider<LoginStatsInteractor> loginStatsInteractorProvider) {
        return new LoginInteractor_Factory(apiPathProvider, authRepositoryProvider, profileStorageProvider, trackingServiceProvider, userIdentificationPrefsProvider, subscriptionsInteractorProvider, searchDataRepositoryProvider, deviceDataProvider, historyRepositoryProvider, profileInteractorProvider, socialNetworksLocatorProvider, commonDocumentsInteractorProvider, loginStatsInteractorProvider);
    }

    /**
     * Passes the arguments to the LoginInteractor constructor in the same order. Because each
     * position has a distinct type, a mismatch between this list and the constructor's parameters
     * would fail to compile. Null arguments are passed through unchecked.
     */
    public static LoginInteractor newInstance(ApiPathProvider apiPathProvider, AuthRepository authRepository, ProfileStorage profileStorage, MobileTrackingService trackingService, UserIdentificationPrefs userIdentificationPrefs, CommonSubscriptionsInteractor subscriptionsInteractor, SearchDataRepository searchDataRepository, DeviceDataProvider deviceDataProvider, HistoryRepository historyRepository, ProfileInteractor profileInteractor, SocialNetworksLocator socialNetworksLocator, CommonDocumentsInteractor commonDocumentsInteractor, LoginStatsInteractor loginStatsInteractor) {
        return new LoginInteractor(apiPathProvider, authRepository, profileStorage, trackingService, userIdentificationPrefs, subscriptionsInteractor, searchDataRepository, deviceDataProvider, historyRepository, profileInteractor, socialNetworksLocator, commonDocumentsInteractor, loginStatsInteractor);
    }
}
