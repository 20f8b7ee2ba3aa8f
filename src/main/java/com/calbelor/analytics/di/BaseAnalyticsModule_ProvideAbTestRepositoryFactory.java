/*
 * Exposes BaseAnalyticsModule.provideAbTestRepository as a Dagger Factory for AbTestRepository.
 * The repository is assembled from an AbTestLocalConfig and a StatisticsTracker, each read from
 * its own Provider when get is called and then handed to the static helper together with the
 * module.
 */
package com.calbelor.analytics.di;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestLocalConfig;
import ru.cyvatix.abtests.AbTestRepository;

public final class BaseAnalyticsModule_ProvideAbTestRepositoryFactory implements Factory<AbTestRepository> {
  private final BaseAnalyticsModule module;

  private final Provider<AbTestLocalConfig> localConfigProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public BaseAnalyticsModule_ProvideAbTestRepositoryFactory(BaseAnalyticsModule module,
      Provider<AbTestLocalConfig> localConfigProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.module = module;
    this.localConfigProvider = localConfigProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  @Override
  public AbTestRepository get() {
    // Each get resolves the local config and the tracker anew and asks the module for a new
    // repository, so caching depends on how the providers and this factory are wrapped by their
    // user.
    return provideAbTestRepository(module, localConfigProvider.get(), statisticsTrackerProvider.get());
  }

  /**
   * The module and providers are stored as given and are not checked for null here, so a missing
   * one surfaces only when get runs.
   */
  public static BaseAnalyticsModule_ProvideAbTestRepositoryFactory create(BaseAnalyticsModule module,
      Provider<AbTestLocalConfig> localConfigProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new BaseAnalyticsModule_ProvideAbTestRepositoryFactory(module, localConfigProvider, statisticsTrackerProvider);
  }

  public static AbTestRepository provideAbTestRepository(BaseAnalyticsModule instance,
      AbTestLocalConfig localConfig, StatisticsTracker statisticsTracker) {
    // Turns a null from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAbTestRepository(localConfig, statisticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
