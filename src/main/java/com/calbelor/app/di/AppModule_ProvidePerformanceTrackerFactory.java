/*
 * Returns the PerformanceTracker from AppModule.providePerformanceTracker, which takes no
 * arguments, so only the module is kept. There is no caching here, so each get() calls the module
 * method again.
 */
package com.calbelor.app.di;

import cyvatix.common.performance.PerformanceTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePerformanceTrackerFactory implements Factory<PerformanceTracker> {
    private final AppModule module;

    public AppModule_ProvidePerformanceTrackerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PerformanceTracker get() {
        return providePerformanceTracker(module);
    }

    public static AppModule_ProvidePerformanceTrackerFactory create(AppModule module) {
        return new AppModule_ProvidePerformanceTrackerFactory(module);
    }

    /**
     * A null tracker from the module raises NullPointerException with the message below.
     */
    public static PerformanceTracker providePerformanceTracker(AppModule instance) {
        return Preconditions.checkNotNull(instance.providePerformanceTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
