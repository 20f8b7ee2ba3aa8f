/*
 * Builds the HlRemoteConfigRepository around a RemoteConfig. get() resolves the RemoteConfig
 * through remoteConfigProvider on each call, then passes it to
 * AppModule.provideRemoteConfigRepository. The static method repeats that last step for callers
 * that already hold both objects. Nothing is cached, so each get() may yield a new repository,
 * depending on the module.
 */
package com.calbelor.app.di;

import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.ixdelia.core.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRemoteConfigRepositoryFactory
        implements Factory<HlRemoteConfigRepository> {
    private final AppModule module;
    /**
     * The RemoteConfig source; it is read on every get() call rather than once in the constructor.
     */
    private final Provider<RemoteConfig> remoteConfigProvider;

    public AppModule_ProvideRemoteConfigRepositoryFactory(
            AppModule module,
            Provider<RemoteConfig> remoteConfigProvider
    ) {
        this.module = module;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public HlRemoteConfigRepository get() {
        return provideRemoteConfigRepository(module, remoteConfigProvider.get());
    }

    public static AppModule_ProvideRemoteConfigRepositoryFactory create(
            AppModule module,
            Provider<RemoteConfig> remoteConfigProvider
    ) {
        return new AppModule_ProvideRemoteConfigRepositoryFactory(module, remoteConfigProvider);
    }

    /**
     * If the module returns null, checkNotNull throws NullPointerException with this message, so a
     * null repository is never returned from here.
     */
    public static HlRemoteConfigRepository provideRemoteConfigRepository(
            AppModule instance,
            RemoteConfig remoteConfig
    ) {
        return Preconditions
                .checkNotNull(
                        instance.provideRemoteConfigRepository(remoteConfig),
                        "Cannot return null from a non-@Nullable @Provides method"
                );
    }
}
