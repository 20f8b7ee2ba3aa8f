/*
 * Creates the FeatureFlagsDefaultValueStorage by passing the Application from applicationProvider
 * to AppModule.provideFeatureFlagsDefaultValueStorage. Its output type is the one
 * AppModule_ProvideFeatureFlagsRepositoryFactory accepts as defaultStorageProvider and wraps in a
 * Lazy. When wired that way, this get() runs only when that Lazy is first read. Each direct get()
 * call builds a fresh result through the module.
 */
package com.calbelor.app.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsDefaultValueStorageFactory implements Factory<FeatureFlagsDefaultValueStorage> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public AppModule_ProvideFeatureFlagsDefaultValueStorageFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override public FeatureFlagsDefaultValueStorage get() {
        return provideFeatureFlagsDefaultValueStorage(module, applicationProvider.get());
    }

    public static AppModule_ProvideFeatureFlagsDefaultValueStorageFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new AppModule_ProvideFeatureFlagsDefaultValueStorageFactory(module, applicationProvider);
    }

    /**
     * A null storage from the module throws NullPointerException with this message, so a null
     * default storage is never returned from this path.
     */
    public static FeatureFlagsDefaultValueStorage provideFeatureFlagsDefaultValueStorage(AppModule instance, Application application) {
        return Preconditions.checkNotNull(instance.provideFeatureFlagsDefaultValueStorage(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
