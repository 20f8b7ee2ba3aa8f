/*
 * Dagger factory that assembles an AppInstallTracker from nine dependencies: the AppsFlyer client,
 * build info, device data, stats preferences, the mobile tracking service, the Application, Rx
 * schedulers, the install stats interactor and the statistics tracker. The constructor only stores
 * the providers. get resolves all nine and forwards them to newInstance, which calls the tracker
 * constructor, and create is a static equivalent of the constructor. The positional parameter list
 * is repeated in the fields, the constructor, create, get and newInstance, so adding or reordering
 * a dependency means editing all of them together.
 */
package ru.cyvatix.api.mobiletracking;

import android.app.Application;

import cyvatix.common.statistics.api.StatisticsTracker;
import cyvatix.common.statistics.appsflyer.AppsFlyer;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobiletracking.stats.AppInstallStatsInteractor;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class AppInstallTracker_Factory implements Factory<AppInstallTracker> {
  private final Provider<AppsFlyer> appsFlyerProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  /**
   * Unlike the other fields, this name lacks the Provider suffix, but it still holds a Provider of
   * DeviceDataProvider and not the data provider itself.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

  private final Provider<MobileTrackingService> mobileTrackingServiceProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AppInstallStatsInteractor> statsInteractorProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public AppInstallTracker_Factory(Provider<AppsFlyer> appsFlyerProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<MobileTrackingService> mobileTrackingServiceProvider,
      Provider<Application> applicationProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AppInstallStatsInteractor> statsInteractorProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.appsFlyerProvider = appsFlyerProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.statsPrefsRepositoryProvider = statsPrefsRepositoryProvider;
    this.mobileTrackingServiceProvider = mobileTrackingServiceProvider;
    this.applicationProvider = applicationProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.statsInteractorProvider = statsInteractorProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  @Override
  public AppInstallTracker get() {
    // Providers are queried left to right in the tracker's constructor order. If one of them
    // throws, the exception leaves get before the tracker is built.
    return newInstance(appsFlyerProvider.get(), appBuildInfoProvider.get(), deviceDataProvider.get(), statsPrefsRepositoryProvider.get(), mobileTrackingServiceProvider.get(), applicationProvider.get(), rxSchedulersProvider.get(), statsInteractorProvider.get(), statisticsTrackerProvider.get());
  }

  public static AppInstallTracker_Factory create(Provider<AppsFlyer> appsFlyerProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<MobileTrackingService> mobileTrackingServiceProvider,
      Provider<Application> applicationProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AppInstallStatsInteractor> statsInteractorProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new AppInstallTracker_Factory(appsFlyerProvider, appBuildInfoProvider, deviceDataProvider, statsPrefsRepositoryProvider, mobileTrackingServiceProvider, applicationProvider, rxSchedulersProvider, statsInteractorProvider, statisticsTrackerProvider);
  }

  /**
   * Every parameter type is distinct, so passing the arguments in the wrong order fails to compile
   * instead of silently swapping values. The order shown, from appsFlyer to statisticsTracker,
   * must match AppInstallTracker's constructor.
   */
  public static AppInstallTracker newInstance(AppsFlyer appsFlyer, AppBuildInfo appBuildInfo,
      DeviceDataProvider deviceDataProvider, StatsPrefsRepository statsPrefsRepository,
      MobileTrackingService mobileTrackingService, Application application,
      RxSchedulers rxSchedulers, AppInstallStatsInteractor statsInteractor,
      StatisticsTracker statisticsTracker) {
    return new AppInstallTracker(appsFlyer, appBuildInfo, deviceDataProvider, statsPrefsRepository, mobileTrackingService, application, rxSchedulers, statsInteractor, statisticsTracker);
  }
}
