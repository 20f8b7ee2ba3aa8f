/*
 * Exposes the AppRouter made by AppModule.provideAppRouter through the Factory interface. get()
 * just forwards to the static method, which callers holding only the module can use directly.
 */
package com.calbelor.app.di;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppRouterFactory implements Factory<AppRouter> {
    private final AppModule module;

    public AppModule_ProvideAppRouterFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppRouter get() {
        return provideAppRouter(module);
    }

    public static AppModule_ProvideAppRouterFactory create(AppModule module) {
        return new AppModule_ProvideAppRouterFactory(module);
    }

    /**
     * Rejects a null router from the module by throwing NullPointerException with this message.
     */
    public static AppRouter provideAppRouter(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideAppRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
