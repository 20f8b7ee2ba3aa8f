/*
 * Builds AsAppStatistics from five dependencies: build info, the StatisticsTracker, the
 * AmplitudeTracker, the referring-screen repository and device data. The constructor stores one
 * Provider per dependency plus the StatisticsModule. get() resolves all five each time and passes
 * them in that fixed order to the static provideAsAppStatistics. That method calls the module and
 * turns a null result into a NullPointerException. The factory itself keeps no AsAppStatistics
 * between calls.
 */
package ru.cyvatix.di;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AppBuildInfo;

public final class StatisticsModule_ProvideAsAppStatisticsFactory implements Factory<AsAppStatistics> {
  private final StatisticsModule module;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  /**
   * Named like the parameter it feeds, but it holds a Provider of DeviceDataProvider, so get()
   * must call get() on it to obtain the actual DeviceDataProvider.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  public StatisticsModule_ProvideAsAppStatisticsFactory(
      StatisticsModule module,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.module = module;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public AsAppStatistics get() {
    // All five providers are resolved left to right before the module method runs; an exception
    // from any of them aborts the call before AsAppStatistics is constructed.
    return provideAsAppStatistics(module, appBuildInfoProvider.get(), statisticsTrackerProvider.get(), amplitudeTrackerProvider.get(), referringScreenRepositoryProvider.get(), deviceDataProvider.get());
  }

  public static StatisticsModule_ProvideAsAppStatisticsFactory create(StatisticsModule module,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new StatisticsModule_ProvideAsAppStatisticsFactory(module, appBuildInfoProvider, statisticsTrackerProvider, amplitudeTrackerProvider, referringScreenRepositoryProvider, deviceDataProvider);
  }

  /**
   * Static entry point that takes already resolved objects, letting callers bypass the providers;
   * arguments are forwarded to the module method in exactly this order.
   */
  public static AsAppStatistics provideAsAppStatistics(StatisticsModule instance,
      AppBuildInfo appBuildInfo, StatisticsTracker statisticsTracker,
      AmplitudeTracker amplitudeTracker,
      ReferringScreenRepositoryInterface referringScreenRepository,
      DeviceDataProvider deviceDataProvider) {
    return Preconditions.checkNotNull(instance.provideAsAppStatistics(appBuildInfo, statisticsTracker, amplitudeTracker, referringScreenRepository, deviceDataProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
