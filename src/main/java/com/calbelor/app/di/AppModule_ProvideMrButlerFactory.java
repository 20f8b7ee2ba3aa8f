/*
 * Produces a MrButler from a PermissionsActivityDelegate. get() first resolves the delegate
 * through permissionsDelegateProvider, then calls AppModule.provideMrButler with it. The delegate
 * type matches the output of AppModule_ProvidePermissionsDelegateFactory. Both steps repeat on
 * every call.
 */
package com.calbelor.app.di;

import com.ixdelia.permissions.MrButler;
import com.ixdelia.permissions.PermissionsActivityDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMrButlerFactory implements Factory<MrButler> {
    private final AppModule module;

    /**
     * Read on each get(); whether every MrButler gets the same delegate depends on this provider's
     * own behaviour.
     */
    private final Provider<PermissionsActivityDelegate> permissionsDelegateProvider;

    public AppModule_ProvideMrButlerFactory(
            AppModule module,
            Provider<PermissionsActivityDelegate> permissionsDelegateProvider) {
        this.module = module;
        this.permissionsDelegateProvider = permissionsDelegateProvider;
    }

    @Override
    public MrButler get() {
        return provideMrButler(module, permissionsDelegateProvider.get());
    }

    public static AppModule_ProvideMrButlerFactory create(
            AppModule module,
            Provider<PermissionsActivityDelegate> permissionsDelegateProvider) {
        return new AppModule_ProvideMrButlerFactory(module, permissionsDelegateProvider);
    }

    /**
     * A null result from the module becomes NullPointerException with this message, so no null
     * MrButler is handed out.
     */
    public static MrButler provideMrButler(
            AppModule instance,
            PermissionsActivityDelegate permissionsDelegate) {

        return Preconditions.checkNotNull(instance.provideMrButler(permissionsDelegate), "Cannot return null from a non-@Nullable @Provides method");
    }
}
