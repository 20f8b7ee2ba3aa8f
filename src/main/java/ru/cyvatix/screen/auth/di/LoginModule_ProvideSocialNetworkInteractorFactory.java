/*
 * Supplies SocialNetworkInteractor instances by passing build info, device data and a locale
 * repository to LoginModule's provideSocialNetworkInteractor, reading each value from its provider
 * on every get call. The static helper of the same name makes that call and rejects a null result.
 * Nothing is cached, so each get runs the module method again.
 */
package ru.cyvatix.screen.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class LoginModule_ProvideSocialNetworkInteractorFactory implements Factory<SocialNetworkInteractor> {
    private final LoginModule module;
    private final Provider<AppBuildInfo> buildInfoProvider;
    private final Provider<DeviceDataProvider> deviceDataProvider;
    private final Provider<LocaleRepository> localeRepositoryProvider;

    public LoginModule_ProvideSocialNetworkInteractorFactory(LoginModule module, Provider<AppBuildInfo> buildInfoProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<LocaleRepository> localeRepositoryProvider) {
        this.module = module;
        this.buildInfoProvider = buildInfoProvider;
        this.deviceDataProvider = deviceDataProvider;
        this.localeRepositoryProvider = localeRepositoryProvider;
    }

    @Override
    public SocialNetworkInteractor get() {
        // Providers are read left to right in argument order; an exception from one stops the
        // later reads.
        return provideSocialNetworkInteractor(module, buildInfoProvider.get(), deviceDataProvider.get(), localeRepositoryProvider.get());
    }

    public static LoginModule_ProvideSocialNetworkInteractorFactory create(LoginModule module, Provider<AppBuildInfo> buildInfoProvider, Provider<DeviceDataProvider> deviceDataProvider, Provider<LocaleRepository> localeRepositoryProvider) {
        return new LoginModule_ProvideSocialNetworkInteractorFactory(module, buildInfoProvider, deviceDataProvider, localeRepositoryProvider);
    }

    public static SocialNetworkInteractor provideSocialNetworkInteractor(LoginModule instance, AppBuildInfo buildInfo, DeviceDataProvider deviceDataProvider, LocaleRepository localeRepository) {
        // A null return from the module triggers a NullPointerException with this message;
        // otherwise the module's result is passed through as is.
        return Preconditions.checkNotNull(instance.provideSocialNetworkInteractor(buildInfo, deviceDataProvider, localeRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
