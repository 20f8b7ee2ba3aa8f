/*
 * Builds a RateInteractor from four dependencies held as providers. The constructor and create
 * only store the providers; each get() call takes one value from every provider and passes them to
 * newInstance, which runs the RateInteractor constructor. Nothing is resolved before get() is
 * first called.
 */
package ru.cyvatix.screen.searching;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.AppCrashHandler;

public final class RateInteractor_Factory implements Factory<RateInteractor> {
  private final Provider<StatsPrefsRepository> prefsProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<AppCrashHandler> appCrashHandlerProvider;

  private final Provider<SearchingStatsInteractor> statsInteractorProvider;

  public RateInteractor_Factory(
      Provider<StatsPrefsRepository> prefsProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<AppCrashHandler> appCrashHandlerProvider,
      Provider<SearchingStatsInteractor> statsInteractorProvider) {
    // The providers are stored without being called or null-checked, so a null provider fails only
    // at get() with a NullPointerException.
    this.prefsProvider = prefsProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.appCrashHandlerProvider = appCrashHandlerProvider;
    this.statsInteractorProvider = statsInteractorProvider;
  }

  @Override
  public RateInteractor get() {
    // The providers are asked left to right on every call, so each get() returns a new
    // RateInteractor. If any provider throws, the later ones are not asked and no instance is
    // returned.
    return newInstance(prefsProvider.get(), appBuildInfoProvider.get(), appCrashHandlerProvider.get(), statsInteractorProvider.get());
  }

  public static RateInteractor_Factory create(
      Provider<StatsPrefsRepository> prefsProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<AppCrashHandler> appCrashHandlerProvider,
      Provider<SearchingStatsInteractor> statsInteractorProvider) {
    return new RateInteractor_Factory(prefsProvider, appBuildInfoProvider, appCrashHandlerProvider, statsInteractorProvider);
  }

  public static RateInteractor newInstance(StatsPrefsRepository prefs, AppBuildInfo appBuildInfo,
      AppCrashHandler appCrashHandler, SearchingStatsInteractor statsInteractor) {
    return new RateInteractor(prefs, appBuildInfo, appCrashHandler, statsInteractor);
  }
}
