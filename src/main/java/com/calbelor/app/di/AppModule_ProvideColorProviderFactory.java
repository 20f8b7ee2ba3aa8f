/*
 * Builds a ColorProvider from Android Resources. The order is fixed: get() first pulls Resources
 * from resourcesProvider, then hands them to AppModule.provideColorProvider. Both steps run again
 * on each call. The Resources type here matches what AppModule_ProvideResFactory produces.
 */
package com.calbelor.app.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.ColorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideColorProviderFactory implements Factory<ColorProvider> {
    private final AppModule module;

    /**
     * Queried once per get(); whether successive calls see the same Resources object depends on
     * this provider, not on this class.
     */
    private final Provider<Resources> resourcesProvider;

    public AppModule_ProvideColorProviderFactory(
            AppModule module,
            Provider<Resources> resourcesProvider) {

        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public ColorProvider get() {

        return provideColorProvider(module, resourcesProvider.get());
    }

    public static AppModule_ProvideColorProviderFactory create(
            AppModule module,
            Provider<Resources> resourcesProvider) {

        return new AppModule_ProvideColorProviderFactory(module, resourcesProvider);
    }

    /**
     * Null from the module turns into NullPointerException carrying this message instead of
     * reaching the caller.
     */
    public static ColorProvider provideColorProvider(AppModule instance, Resources resources) {
        return Preconditions.checkNotNull(instance.provideColorProvider(resources), "Cannot return null from a non-@Nullable @Provides method");
    }
}
