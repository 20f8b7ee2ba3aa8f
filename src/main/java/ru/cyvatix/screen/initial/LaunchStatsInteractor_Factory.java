/*
 * Builds LaunchStatsInteractor instances for Dagger from an AsAppStatistics and an AppBuildInfo.
 * The constructor and create() only keep the two providers. get() reads both and hands them to
 * newInstance, which calls the interactor's constructor.
 */
package ru.cyvatix.screen.initial;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.utils.AppBuildInfo;

public final class LaunchStatsInteractor_Factory implements Factory<LaunchStatsInteractor> {
  private final Provider<AsAppStatistics> asAppStatisticsProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  public LaunchStatsInteractor_Factory(Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<AppBuildInfo> buildInfoProvider) {
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public LaunchStatsInteractor get() {
    // Providers are read on each call, not when the factory is built, so every get() yields a new
    // interactor holding whatever the providers return at that moment.
    return newInstance(asAppStatisticsProvider.get(), buildInfoProvider.get());
  }

  public static LaunchStatsInteractor_Factory create(
      Provider<AsAppStatistics> asAppStatisticsProvider, Provider<AppBuildInfo> buildInfoProvider) {
    return new LaunchStatsInteractor_Factory(asAppStatisticsProvider, buildInfoProvider);
  }

  public static LaunchStatsInteractor newInstance(AsAppStatistics asAppStatistics,
      AppBuildInfo buildInfo) {
    return new LaunchStatsInteractor(asAppStatistics, buildInfo);
  }
}
