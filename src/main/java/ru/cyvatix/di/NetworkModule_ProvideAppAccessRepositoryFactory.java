/*
 * Supplies the AppAccessRepository by calling the no-argument provideAppAccessRepository on the
 * stored NetworkModule; it needs no other dependencies, so only the module is kept.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.api.AppAccessRepository;

public final class NetworkModule_ProvideAppAccessRepositoryFactory implements Factory<AppAccessRepository> {
    private final NetworkModule module;

    public NetworkModule_ProvideAppAccessRepositoryFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public AppAccessRepository get() {
        return provideAppAccessRepository(module);
    }

    public static NetworkModule_ProvideAppAccessRepositoryFactory create(NetworkModule module) {
        return new NetworkModule_ProvideAppAccessRepositoryFactory(module);
    }

    public static AppAccessRepository provideAppAccessRepository(NetworkModule instance) {
        // Every get() calls the module again; a null repository throws a NullPointerException
        // instead of being returned.
        return Preconditions.checkNotNull(instance.provideAppAccessRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
