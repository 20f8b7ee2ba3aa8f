/*
 * Creates the AsDns by resolving an AsRemoteConfigRepository, a StatisticsTracker and the
 * UserIdentificationPrefs and passing them with the NetworkModule instance to its provideAsDns
 * method. The constructor and create() only store references; the three providers are resolved on
 * each get() call, in that order, and a null AsDns from the module is rejected with a
 * NullPointerException.
 */
package ru.cyvatix.di;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.AsDns;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;

public final class NetworkModule_ProvideAsDnsFactory implements Factory<AsDns> {
    private final NetworkModule module;
    /**
     * Held as providers so nothing is resolved when the factory is created, only when get() runs.
     */
    private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;
    private final Provider<StatisticsTracker> statisticsTrackerProvider;
    private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

    public NetworkModule_ProvideAsDnsFactory(NetworkModule module, Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider, Provider<StatisticsTracker> statisticsTrackerProvider, Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
        this.module = module;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
        this.statisticsTrackerProvider = statisticsTrackerProvider;
        this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
    }

    @Override
    public AsDns get() {
        // Remote config is resolved first, then the tracker, then the identification prefs; if one
        // provider throws, the ones after it are not called.
        return provideAsDns(module, remoteConfigRepositoryProvider.get(), statisticsTrackerProvider.get(), userIdentificationPrefsProvider.get());
    }

    public static NetworkModule_ProvideAsDnsFactory create(NetworkModule module, Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider, Provider<StatisticsTracker> statisticsTrackerProvider, Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
        return new NetworkModule_ProvideAsDnsFactory(module, remoteConfigRepositoryProvider, statisticsTrackerProvider, userIdentificationPrefsProvider);
    }

    public static AsDns provideAsDns(NetworkModule instance, AsRemoteConfigRepository remoteConfigRepository, StatisticsTracker statisticsTracker, UserIdentificationPrefs userIdentificationPrefs) {
        return Preconditions.checkNotNull(instance.provideAsDns(remoteConfigRepository, statisticsTracker, userIdentificationPrefs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
