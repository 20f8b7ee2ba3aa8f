/*
 * Builds a HostsConfig by passing the String from forceHostProvider to provideHostConfig on the
 * stored HostConfigModule, and throws if the module returns null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.HostsConfig;

public final class HostConfigModule_ProvideHostConfigFactory implements Factory<HostsConfig> {
    private final HostConfigModule module;
    private final Provider<String> forceHostProvider;

    public HostConfigModule_ProvideHostConfigFactory(HostConfigModule module, Provider<String> forceHostProvider) {
        this.module = module;
        this.forceHostProvider = forceHostProvider;
    }

    @Override
    public HostsConfig get() {
        // The forced-host string is read from its provider on each call and passed to the module
        // unchecked; whether it can be null depends on that provider.
        return provideHostConfig(module, forceHostProvider.get());
    }

    public static HostConfigModule_ProvideHostConfigFactory create(HostConfigModule module, Provider<String> forceHostProvider) {
        return new HostConfigModule_ProvideHostConfigFactory(module, forceHostProvider);
    }

    public static HostsConfig provideHostConfig(HostConfigModule instance, String forceHost) {
        // A null HostsConfig throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideHostConfig(forceHost), "Cannot return null from a non-@Nullable @Provides method");
    }
}
