/*
 * Yields an AppLaunchTracker from AppModule.provideAppLaunchTracker, which takes no arguments, so
 * the module is the only field. Every get() calls the module method again, so nothing is cached
 * here.
 */
package com.calbelor.app.di;

import com.calbelor.app.helper.AppLaunchTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppLaunchTrackerFactory implements Factory<AppLaunchTracker> {
    private final AppModule module;

    public AppModule_ProvideAppLaunchTrackerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppLaunchTracker get() {
        return provideAppLaunchTracker(module);
    }

    public static AppModule_ProvideAppLaunchTrackerFactory create(AppModule module) {
        return new AppModule_ProvideAppLaunchTrackerFactory(module);
    }

    /**
     * A null tracker from the module becomes a NullPointerException with the message below rather
     * than a returned null.
     */
    public static AppLaunchTracker provideAppLaunchTracker(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideAppLaunchTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
