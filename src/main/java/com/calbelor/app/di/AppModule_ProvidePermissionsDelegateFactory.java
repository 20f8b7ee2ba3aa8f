/*
 * Provides the PermissionsActivityDelegate from AppModule.providePermissionsDelegate, which needs
 * no inputs. The result type is the one AppModule_ProvideMrButlerFactory takes through its
 * permissionsDelegateProvider. There is no caching here, so every get() asks the module again.
 */
package com.calbelor.app.di;

import com.ixdelia.permissions.PermissionsActivityDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePermissionsDelegateFactory implements Factory<PermissionsActivityDelegate> {
    private final AppModule module;

    public AppModule_ProvidePermissionsDelegateFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PermissionsActivityDelegate get() {
        return providePermissionsDelegate(module);
    }

    public static AppModule_ProvidePermissionsDelegateFactory create(AppModule module) {
        return new AppModule_ProvidePermissionsDelegateFactory(module);
    }

    /**
     * Wraps the module call in checkNotNull, which throws NullPointerException with this message
     * on a null delegate rather than returning it.
     */
    public static PermissionsActivityDelegate providePermissionsDelegate(AppModule instance) {
        return Preconditions
                .checkNotNull(
                        instance.providePermissionsDelegate(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}
