/*
 * Builds NavigationStatisticsInteractor objects from an AsAppStatistics and AppPreferences. get()
 * resolves both providers in that order and hands the results to newInstance, which calls the
 * constructor. No instance is kept, so each call returns a new interactor.
 */
package ru.cyvatix.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;

public final class NavigationStatisticsInteractor_Factory implements Factory<NavigationStatisticsInteractor> {
  /**
   * This provider is asked again on every get(); whether interactors share one AsAppStatistics
   * depends solely on what this provider returns.
   */
  private final Provider<AsAppStatistics> asAppStatisticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public NavigationStatisticsInteractor_Factory(Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.asAppStatisticsProvider = asAppStatisticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public NavigationStatisticsInteractor get() {
    return newInstance(asAppStatisticsProvider.get(), appPreferencesProvider.get());
  }

  public static NavigationStatisticsInteractor_Factory create(
      Provider<AsAppStatistics> asAppStatisticsProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new NavigationStatisticsInteractor_Factory(asAppStatisticsProvider, appPreferencesProvider);
  }

  public static NavigationStatisticsInteractor newInstance(AsAppStatistics asAppStatistics,
      AppPreferences appPreferences) {
    return new NavigationStatisticsInteractor(asAppStatistics, appPreferences);
  }
}
