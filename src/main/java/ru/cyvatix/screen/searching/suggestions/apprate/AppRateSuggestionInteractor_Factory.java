/*
 * Creates AppRateSuggestionInteractor objects from app preferences, statistics preferences, a
 * crash handler, app-rate statistics and feature flags. The constructor stores one Provider per
 * dependency. get() resolves all five in that order and hands them to newInstance, which
 * constructs the interactor. The static create and newInstance methods offer the same two steps to
 * callers that have no factory instance.
 */
package ru.cyvatix.screen.searching.suggestions.apprate;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.information.rate.AppRateStatistics;
import ru.cyvatix.utils.AppCrashHandler;

public final class AppRateSuggestionInteractor_Factory implements Factory<AppRateSuggestionInteractor> {
  /**
   * Fields are final and assigned once, so one factory can serve any number of get() calls.
   */
  private final Provider<AppPreferences> prefsProvider;

  private final Provider<StatsPrefsRepository> statsRepositoryProvider;

  private final Provider<AppCrashHandler> appCrashHandlerProvider;

  private final Provider<AppRateStatistics> appRateStatisticsProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public AppRateSuggestionInteractor_Factory(Provider<AppPreferences> prefsProvider,
      Provider<StatsPrefsRepository> statsRepositoryProvider,
      Provider<AppCrashHandler> appCrashHandlerProvider,
      Provider<AppRateStatistics> appRateStatisticsProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.statsRepositoryProvider = statsRepositoryProvider;
    this.appCrashHandlerProvider = appCrashHandlerProvider;
    this.appRateStatisticsProvider = appRateStatisticsProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public AppRateSuggestionInteractor get() {
    // Providers are resolved in declaration order, prefs first and featureFlagsRepository last. If
    // one throws, the earlier ones have already been called and no interactor is returned. Every
    // successful call yields a new interactor.
    return newInstance(
        prefsProvider.get(), statsRepositoryProvider.get(), appCrashHandlerProvider.get(), appRateStatisticsProvider.get(), featureFlagsRepositoryProvider.get());
  }

  public static AppRateSuggestionInteractor_Factory create(
      Provider<AppPreferences> prefsProvider,
      Provider<StatsPrefsRepository> statsRepositoryProvider,
      Provider<AppCrashHandler> appCrashHandlerProvider,
      Provider<AppRateStatistics> appRateStatisticsProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new AppRateSuggestionInteractor_Factory(prefsProvider, statsRepositoryProvider, appCrashHandlerProvider, appRateStatisticsProvider, featureFlagsRepositoryProvider);
  }

  public static AppRateSuggestionInteractor newInstance(AppPreferences prefs,
      StatsPrefsRepository statsRepository, AppCrashHandler appCrashHandler,
      AppRateStatistics appRateStatistics, FeatureFlagsRepository featureFlagsRepository) {
    // No null checks happen here, and each argument reaches the interactor constructor as given.
    return new AppRateSuggestionInteractor(prefs, statsRepository, appCrashHandler, appRateStatistics, featureFlagsRepository);
  }
}
