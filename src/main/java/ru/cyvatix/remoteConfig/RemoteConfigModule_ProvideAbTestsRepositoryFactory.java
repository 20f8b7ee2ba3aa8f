/*
 * Builds an AbTestRepository by pulling an AbTestLocalConfig, a RemoteConfig and a
 * StatisticsTracker from three providers and passing them, in that order, to the module's
 * provideAbTestsRepository. The module and the three providers are fixed at construction. get
 * resolves the providers fresh each time and delegates to the static method, which rejects a null
 * result.
 */
package ru.cyvatix.remoteConfig;

import cyvatix.common.statistics.api.StatisticsTracker;

import com.ixdelia.core.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestLocalConfig;
import ru.cyvatix.abtests.AbTestRepository;

public final class RemoteConfigModule_ProvideAbTestsRepositoryFactory implements Factory<AbTestRepository> {
  private final RemoteConfigModule module;

  private final Provider<AbTestLocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public RemoteConfigModule_ProvideAbTestsRepositoryFactory(RemoteConfigModule module,
      Provider<AbTestLocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.module = module;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  @Override
  public AbTestRepository get() {
    // Providers are resolved left to right, local config first, each time get runs; a provider
    // that throws stops the chain before the module method is reached.
    return provideAbTestsRepository(module, localConfigProvider.get(), remoteConfigProvider.get(), statisticsTrackerProvider.get());
  }

  public static RemoteConfigModule_ProvideAbTestsRepositoryFactory create(RemoteConfigModule module,
      Provider<AbTestLocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new RemoteConfigModule_ProvideAbTestsRepositoryFactory(module, localConfigProvider, remoteConfigProvider, statisticsTrackerProvider);
  }

  public static AbTestRepository provideAbTestsRepository(RemoteConfigModule instance,
      AbTestLocalConfig localConfig, RemoteConfig remoteConfig, StatisticsTracker statisticsTracker) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of letting the null reach the place that asked for the repository.
    return Preconditions.checkNotNull(instance.provideAbTestsRepository(localConfig, remoteConfig, statisticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
