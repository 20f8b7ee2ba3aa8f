/*
 * Builds AppStatisticsLaunchInteractor for Dagger from nine injected dependencies. The constructor
 * or the static create() stores one Provider per dependency. Each get() call then asks every
 * provider for a value, in the constructor's parameter order, and passes them to newInstance(),
 * which calls the interactor's constructor directly. The factory keeps no built object between
 * calls, so whether a dependency is shared or fresh depends only on how each Provider is scoped.
 */
package ru.cyvatix.statistics.launch;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;
import ru.cyvatix.utils.AppBuildInfo;

public final class AppStatisticsLaunchInteractor_Factory
    implements Factory<AppStatisticsLaunchInteractor> {
  /**
   * Providers are held instead of values so each dependency is resolved only when get() runs, not
   * when the factory is built.
   */
  private final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<RegionProvider> regionProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public AppStatisticsLaunchInteractor_Factory(
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<RegionProvider> regionProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.regionProvider = regionProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
  }

  @Override
  public AppStatisticsLaunchInteractor get() {
    // All nine providers are queried on every call, so each get() returns a new interactor, and
    // nothing is cached here.
    return newInstance(
        amplitudeTrackerProvider.get(),
        appBuildInfoProvider.get(),
        appPreferencesProvider.get(),
        deviceDataProvider.get(),
        profileStorageProvider.get(),
        regionProvider.get(),
        statisticsTrackerProvider.get(),
        subscriptionsDBHandlerProvider.get(),
        userIdentificationPrefsProvider.get());
  }

  /**
   * Static equivalent of the constructor that allocates a new factory on each call, unlike the
   * single shared holder instance used by FiltersStatsPersistentData_Factory.
   */
  public static AppStatisticsLaunchInteractor_Factory create(
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<RegionProvider> regionProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    return new AppStatisticsLaunchInteractor_Factory(
        amplitudeTrackerProvider,
        appBuildInfoProvider,
        appPreferencesProvider,
        deviceDataProvider,
        profileStorageProvider,
        regionProvider,
        statisticsTrackerProvider,
        subscriptionsDBHandlerProvider,
        userIdentificationPrefsProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the interactor without providers;
   * the argument order follows the interactor's constructor.
   */
  public static AppStatisticsLaunchInteractor newInstance(AmplitudeTracker amplitudeTracker,
      AppBuildInfo appBuildInfo, AppPreferences appPreferences, DeviceDataProvider deviceDataProvider,
      ProfileStorage profileStorage, RegionProvider regionProvider,
      StatisticsTracker statisticsTracker, SubscriptionsDBHandler subscriptionsDBHandler,
      UserIdentificationPrefs userIdentificationPrefs) {
    return new AppStatisticsLaunchInteractor(amplitudeTracker, appBuildInfo, appPreferences, deviceDataProvider, profileStorage, regionProvider, statisticsTracker, subscriptionsDBHandler, userIdentificationPrefs);
  }
}
