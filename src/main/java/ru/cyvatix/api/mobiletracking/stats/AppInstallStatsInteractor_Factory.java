/*
 * Dagger factory for AppInstallStatsInteractor, whose only dependency is the Amplitude tracker.
 * get resolves that provider on each call and builds a new interactor through newInstance.
 */
package ru.cyvatix.api.mobiletracking.stats;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.statistics.network.AmplitudeTracker;

public final class AppInstallStatsInteractor_Factory implements Factory<AppInstallStatsInteractor> {
  private final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public AppInstallStatsInteractor_Factory(
      Provider<AmplitudeTracker> amplitudeTrackerProvider) {
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
  }

  @Override
  public AppInstallStatsInteractor get() {
    return newInstance(amplitudeTrackerProvider.get());
  }

  public static AppInstallStatsInteractor_Factory create(
      Provider<AmplitudeTracker> amplitudeTrackerProvider) {
    // Does the same as the public constructor, offered as a static entry point.
    return new AppInstallStatsInteractor_Factory(amplitudeTrackerProvider);
  }

  public static AppInstallStatsInteractor newInstance(AmplitudeTracker amplitudeTracker) {
    return new AppInstallStatsInteractor(amplitudeTracker);
  }
}
