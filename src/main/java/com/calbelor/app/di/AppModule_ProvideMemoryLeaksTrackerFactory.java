/*
 * Returns the MemoryLeaksTracker from AppModule.provideMemoryLeaksTracker, which needs no inputs,
 * so the module is the only field. Each get() invokes the module again, since there is no caching
 * here.
 */
package com.calbelor.app.di;

import com.ixdelia.memoryleaks.MemoryLeaksTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMemoryLeaksTrackerFactory implements Factory<MemoryLeaksTracker> {
    private final AppModule module;

    public AppModule_ProvideMemoryLeaksTrackerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public MemoryLeaksTracker get() {
        return provideMemoryLeaksTracker(module);
    }

    public static AppModule_ProvideMemoryLeaksTrackerFactory create(AppModule module) {
        return new AppModule_ProvideMemoryLeaksTrackerFactory(module);
    }

    /**
     * A null tracker from the module raises NullPointerException with the given message instead of
     * being returned.
     */
    public static MemoryLeaksTracker provideMemoryLeaksTracker(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideMemoryLeaksTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
