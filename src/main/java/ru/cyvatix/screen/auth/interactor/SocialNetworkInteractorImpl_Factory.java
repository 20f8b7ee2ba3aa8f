/*
 * Creates a fresh SocialNetworkInteractorImpl on each get call from build info, device data and a
 * locale repository read from their providers, calling the implementation's constructor directly
 * through newInstance. It takes the same three inputs as the module-based SocialNetworkInteractor
 * factory, but it involves no module and no null check on the result.
 */
package ru.cyvatix.screen.auth.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class SocialNetworkInteractorImpl_Factory implements Factory<SocialNetworkInteractorImpl> {
    private final Provider<AppBuildInfo> buildInfoProvider;
    private final Provider<DeviceDataProvider> deviceDataProvider;
    private final Provider<LocaleRepository> localeRepositoryProvider;

    public SocialNetworkInteractorImpl_Factory(Provider<AppBuildInfo> buildInfoProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<LocaleRepository> localeRepositoryProvider) {
        this.buildInfoProvider = buildInfoProvider;
        this.deviceDataProvider = deviceDataProvider;
        this.localeRepositoryProvider = localeRepositoryProvider;
    }

    @Override
    public SocialNetworkInteractorImpl get() {
        // Providers are read in argument order on every call, so each get produces a new
        // implementation object.
        return newInstance(buildInfoProvider.get(), deviceDataProvider.get(), localeRepositoryProvider.get());
    }

    public static SocialNetworkInteractorImpl_Factory create(Provider<AppBuildInfo> buildInfoProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<LocaleRepository> localeRepositoryProvider) {
        return new SocialNetworkInteractorImpl_Factory(buildInfoProvider, deviceDataProvider, localeRepositoryProvider);
    }

    public static SocialNetworkInteractorImpl newInstance(AppBuildInfo buildInfo, DeviceDataProvider deviceDataProvider, LocaleRepository localeRepository) {
        // Direct constructor call; null arguments are passed along unchecked.
        return new SocialNetworkInteractorImpl(buildInfo, deviceDataProvider, localeRepository);
    }
}
