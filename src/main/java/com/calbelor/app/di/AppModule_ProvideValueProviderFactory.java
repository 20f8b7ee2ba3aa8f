/*
 * Builds a ValueProvider from Android Resources. get() first obtains Resources from
 * resourcesProvider, then hands them to AppModule.provideValueProvider. Both steps run again on
 * every call. The Resources type is the one produced by AppModule_ProvideResFactory.
 */
package com.calbelor.app.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.ValueProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideValueProviderFactory implements Factory<ValueProvider> {
    private final AppModule module;

    /**
     * Read on every get(), so each ValueProvider is built from whatever Resources this provider
     * returns at that moment.
     */
    private final Provider<Resources> resourcesProvider;

    public AppModule_ProvideValueProviderFactory(
            AppModule module,
            Provider<Resources> resourcesProvider) {

        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public ValueProvider get() {
        return provideValueProvider(module, resourcesProvider.get());
    }

    public static AppModule_ProvideValueProviderFactory create(
            AppModule module,
            Provider<Resources> resourcesProvider) {

        return new AppModule_ProvideValueProviderFactory(module, resourcesProvider);
    }

    /**
     * A null ValueProvider from the module throws NullPointerException with this message.
     */
    public static ValueProvider provideValueProvider(AppModule instance, Resources resources) {
        return Preconditions.checkNotNull(instance.provideValueProvider(resources), "Cannot return null from a non-@Nullable @Provides method");
    }
}
