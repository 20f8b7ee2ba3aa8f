/*
 * Builds a StringProvider over Android Resources. The order is fixed: get() first pulls Resources
 * from resourcesProvider, then passes them to AppModule.provideStringProvider. Both steps repeat
 * on each call. The Resources type matches what AppModule_ProvideResFactory supplies.
 */
package com.calbelor.app.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStringProviderFactory implements Factory<StringProvider> {
    private final AppModule module;
    /**
     * Consulted once per get(); whether it returns the same Resources each time is decided by that
     * provider.
     */
    private final Provider<Resources> resourcesProvider;

    public AppModule_ProvideStringProviderFactory(
            AppModule module,
            Provider<Resources> resourcesProvider) {

        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public StringProvider get() {
        return provideStringProvider(module, resourcesProvider.get());
    }

    public static AppModule_ProvideStringProviderFactory create(
            AppModule module,
            Provider<Resources> resourcesProvider) {

        return new AppModule_ProvideStringProviderFactory(module, resourcesProvider);
    }

    /**
     * Null from the module becomes NullPointerException with the given message instead of a
     * returned null.
     */
    public static StringProvider provideStringProvider(AppModule instance, Resources resources) {
        return Preconditions.checkNotNull(instance.provideStringProvider(resources), "Cannot return null from a non-@Nullable @Provides method");
    }
}
