/*
 * Supplies the app's version string by calling AppModule.appVersion with the Application from
 * applicationProvider. The static appVersion does the real work, and get() only resolves the
 * Application first. Each call repeats both steps, since nothing is cached here.
 */
package com.calbelor.app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AppVersionFactory implements Factory<String> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public AppModule_AppVersionFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override public String get() {

        return appVersion(module, applicationProvider.get());

    }
    public static AppModule_AppVersionFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new AppModule_AppVersionFactory(module, applicationProvider);
    }

    /**
     * If the module returns null, checkNotNull throws NullPointerException with this message, so
     * get() cannot hand back a null version string.
     */
    public static String appVersion(AppModule instance, Application application) {
        return Preconditions.checkNotNull(instance.appVersion(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
