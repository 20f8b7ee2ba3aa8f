/*
 * Supplies the app's integer version code by calling AppModule.appVersionCode with the Application
 * taken from applicationProvider. get() reads the provider and calls the module again on every
 * request, since nothing is cached here.
 */
package com.calbelor.app.di;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_AppVersionCodeFactory implements Factory<Integer> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public AppModule_AppVersionCodeFactory(
            AppModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Integer get() {
        return appVersionCode(module, applicationProvider.get());
    }

    public static AppModule_AppVersionCodeFactory create(AppModule module,
                                                         Provider<Application> applicationProvider) {
        return new AppModule_AppVersionCodeFactory(module, applicationProvider);
    }

    /**
     * The module's result is an int, which get() boxes to Integer, so unlike the object factories
     * there is no null check on this path.
     */
    public static int appVersionCode(AppModule instance, Application application) {
        return instance.appVersionCode(application);
    }
}
