/*
 * Supplies RxPermissions objects on demand: get() pulls a BaseActivityProvider from the stored
 * provider and hands it, with the FragmentModule instance, to the static provideRxPermissions,
 * which calls the module method and rejects a null result. The constructor and create() only store
 * their arguments, so no dependency is resolved until get() runs.
 */
package ru.cyvatix.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class FragmentModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
    private final FragmentModule module;
    private final Provider<BaseActivityProvider> providerProvider;

    public FragmentModule_ProvideRxPermissionsFactory(FragmentModule module,
                                                      Provider<BaseActivityProvider> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public RxPermissions get() {
        // The activity provider is read on every call and nothing is cached here, so each get()
        // runs the module method again.
        return provideRxPermissions(module, providerProvider.get());
    }

    public static FragmentModule_ProvideRxPermissionsFactory create(FragmentModule module,
                                                                    Provider<BaseActivityProvider> providerProvider) {
        return new FragmentModule_ProvideRxPermissionsFactory(module, providerProvider);
    }

    public static RxPermissions provideRxPermissions(FragmentModule instance, BaseActivityProvider provider) {
        // A null from the module method makes checkNotNull throw a NullPointerException carrying
        // this message instead of returning null.
        return Preconditions.checkNotNull(instance.provideRxPermissions(provider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
