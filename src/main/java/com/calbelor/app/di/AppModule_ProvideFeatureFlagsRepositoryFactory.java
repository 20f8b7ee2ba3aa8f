/*
 * Assembles the FeatureFlagsRepository from the overridden-value and default-value storages
 * without building either up front. get() wraps each storage provider in DoubleCheck.lazy and
 * passes the two Lazy handles, overridden first, to AppModule.provideFeatureFlagsRepository. A
 * storage is therefore created only when its Lazy.get() is first called, and that handle then
 * keeps returning the same instance. Fresh Lazy wrappers are made on each get(), so this caching
 * is per repository instance.
 */
package com.calbelor.app.di;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsRepositoryFactory implements Factory<FeatureFlagsRepository> {
    private final AppModule module;
    private final Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider;
    /**
     * The default-value storage provider; like the overridden one it is only read through the Lazy
     * built in get().
     */
    private final Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider;

    public AppModule_ProvideFeatureFlagsRepositoryFactory(
            AppModule module,
            Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider,
            Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider) {

        this.module = module;
        this.overriddenStorageProvider = overriddenStorageProvider;
        this.defaultStorageProvider = defaultStorageProvider;
    }

    @Override
    public FeatureFlagsRepository get() {

        // DoubleCheck.lazy computes its value at most once, under double-checked locking, on the
        // first get() of the wrapper. Because new wrappers are created here per call, two
        // repositories obtained from two get() calls do not share one Lazy cache.
        return provideFeatureFlagsRepository(
                module,
                DoubleCheck.lazy(overriddenStorageProvider),
                DoubleCheck.lazy(defaultStorageProvider));
    }

    public static AppModule_ProvideFeatureFlagsRepositoryFactory create(
            AppModule module,
            Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider,
            Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider) {

        return new AppModule_ProvideFeatureFlagsRepositoryFactory(
                module,
                overriddenStorageProvider,
                defaultStorageProvider);
    }

    /**
     * Takes Lazy handles rather than storages, so a caller invoking this directly decides when
     * each storage is resolved. A null repository from the module throws NullPointerException with
     * this message.
     */
    public static FeatureFlagsRepository provideFeatureFlagsRepository(
            AppModule instance,
            Lazy<FeatureFlagsOverriddenValueStorage> overriddenStorage,
            Lazy<FeatureFlagsDefaultValueStorage> defaultStorage) {

        return Preconditions.checkNotNull(instance.provideFeatureFlagsRepository(overriddenStorage, defaultStorage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
