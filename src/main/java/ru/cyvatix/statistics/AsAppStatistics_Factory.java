/*
 * Builds AsAppStatistics objects from five dependencies: build info, a general StatisticsTracker,
 * an AmplitudeTracker, a referring-screen repository seen through its interface type, and the
 * device data provider. get() resolves the providers in field order and forwards the results to
 * newInstance, which calls the constructor. Nothing is cached, so each get() returns a new object.
 * NavigationStatisticsInteractor_Factory takes an AsAppStatistics provider as one of its inputs.
 */
package ru.cyvatix.statistics;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AppBuildInfo;

public final class AsAppStatistics_Factory implements Factory<AsAppStatistics> {
  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  /**
   * Typed by the interface, so any implementation bound to ReferringScreenRepositoryInterface can
   * be supplied without changing this factory.
   */
  private final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  public AsAppStatistics_Factory(Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public AsAppStatistics get() {
    // Because arguments are evaluated left to right, both trackers are obtained before the
    // referring-screen repository and the device data; an exception from any provider stops
    // construction.
    return newInstance(appBuildInfoProvider.get(), statisticsTrackerProvider.get(), amplitudeTrackerProvider.get(), referringScreenRepositoryProvider.get(), deviceDataProvider.get());
  }

  public static AsAppStatistics_Factory create(Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new AsAppStatistics_Factory(appBuildInfoProvider, statisticsTrackerProvider, amplitudeTrackerProvider, referringScreenRepositoryProvider, deviceDataProvider);
  }

  /**
   * Parameter order must match the AsAppStatistics constructor, and get() depends on that same
   * order.
   */
  public static AsAppStatistics newInstance(AppBuildInfo appBuildInfo,
      StatisticsTracker statisticsTracker, AmplitudeTracker amplitudeTracker,
      ReferringScreenRepositoryInterface referringScreenRepository, DeviceDataProvider deviceDataProvider) {
    return new AsAppStatistics(appBuildInfo, statisticsTracker, amplitudeTracker, referringScreenRepository, deviceDataProvider);
  }
}
