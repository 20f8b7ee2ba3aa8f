/*
 * Obtains the Android Resources through AppModule.provideRes, using the Application from
 * applicationProvider. The Resources it yields are the input type of the ColorProvider,
 * StringProvider and ValueProvider factories. Each get() re-resolves the Application and calls the
 * module again.
 */
package com.calbelor.app.di;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResFactory implements Factory<Resources> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public AppModule_ProvideResFactory(
            AppModule module,
            Provider<Application> applicationProvider) {

        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Resources get() {

        return provideRes(module, applicationProvider.get());
    }

    public static AppModule_ProvideResFactory create(
            AppModule module,
            Provider<Application> applicationProvider) {

        return new AppModule_ProvideResFactory(module, applicationProvider);
    }

    /**
     * A null Resources from the module raises NullPointerException with this message rather than
     * passing null on to those dependent factories.
     */
    public static Resources provideRes(AppModule instance, Application application) {
        return Preconditions.checkNotNull(instance.provideRes(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
