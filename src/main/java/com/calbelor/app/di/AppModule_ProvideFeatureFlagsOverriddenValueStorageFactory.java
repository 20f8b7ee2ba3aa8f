/*
 * Creates the FeatureFlagsOverriddenValueStorage by handing the Application from
 * applicationProvider to AppModule.provideFeatureFlagsOverriddenValueStorage. Its output type is
 * what AppModule_ProvideFeatureFlagsRepositoryFactory takes as overriddenStorageProvider and wraps
 * lazily. When wired that way, this get() is deferred until the repository first reads that Lazy.
 * Each direct get() call asks the module for a new storage.
 */
package com.calbelor.app.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory implements Factory<FeatureFlagsOverriddenValueStorage> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override public FeatureFlagsOverriddenValueStorage get() {
        return provideFeatureFlagsOverriddenValueStorage(module, applicationProvider.get());
    }

    public static AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory(module, applicationProvider);
    }

    /**
     * Throws NullPointerException with the message below if the module yields null, so no null
     * overridden storage leaves this method.
     */
    public static FeatureFlagsOverriddenValueStorage provideFeatureFlagsOverriddenValueStorage(AppModule instance, Application application) {
        return Preconditions.checkNotNull(instance.provideFeatureFlagsOverriddenValueStorage(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
