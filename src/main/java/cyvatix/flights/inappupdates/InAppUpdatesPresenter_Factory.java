/*
 * Builds InAppUpdatesPresenter objects from five providers: the constructor or create stores them,
 * get pulls one value from each and passes them to newInstance, which calls the presenter
 * constructor with initial data, navigator, preferences, remote config repository and statistics
 * in that order. No instance is kept, so each get call makes a new presenter and calls get on
 * every provider once. Callers that want one shared presenter wrap this factory in a caching
 * provider, as DaggerInAppUpdatesComponent does.
 */
package cyvatix.flights.inappupdates;

import cyvatix.flights.inappupdates.di.InAppUpdatesComponent;
import cyvatix.flights.inappupdates.di.InAppUpdatesExternalNavigator;
import cyvatix.flights.inappupdates.preferences.InAppUpdatesPreferences;
import cyvatix.flights.inappupdates.statistics.InAppUpdatesStatistics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;

public final class InAppUpdatesPresenter_Factory implements Factory<InAppUpdatesPresenter> {
  /**
   * Providers are stored as given with no null check, so a null provider fails only when get runs.
   */
  private final Provider<InAppUpdatesComponent.InAppUpdatesInitialData> initialDataProvider;

  private final Provider<InAppUpdatesExternalNavigator> externalNavigatorProvider;

  private final Provider<InAppUpdatesPreferences> preferencesProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<InAppUpdatesStatistics> statisticsProvider;

  public InAppUpdatesPresenter_Factory(
      Provider<InAppUpdatesComponent.InAppUpdatesInitialData> initialDataProvider,
      Provider<InAppUpdatesExternalNavigator> externalNavigatorProvider,
      Provider<InAppUpdatesPreferences> preferencesProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<InAppUpdatesStatistics> statisticsProvider) {
    this.initialDataProvider = initialDataProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.statisticsProvider = statisticsProvider;
  }

  @Override
  public InAppUpdatesPresenter get() {
    // Providers are read left to right, so if one throws, the later providers are never asked and
    // no presenter is built.
    return newInstance(initialDataProvider.get(), externalNavigatorProvider.get(), preferencesProvider.get(), remoteConfigRepositoryProvider.get(), statisticsProvider.get());
  }

  public static InAppUpdatesPresenter_Factory create(
      Provider<InAppUpdatesComponent.InAppUpdatesInitialData> initialDataProvider,
      Provider<InAppUpdatesExternalNavigator> externalNavigatorProvider,
      Provider<InAppUpdatesPreferences> preferencesProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<InAppUpdatesStatistics> statisticsProvider) {
    return new InAppUpdatesPresenter_Factory(initialDataProvider, externalNavigatorProvider, preferencesProvider, remoteConfigRepositoryProvider, statisticsProvider);
  }

  public static InAppUpdatesPresenter newInstance(
      InAppUpdatesComponent.InAppUpdatesInitialData initialData,
      InAppUpdatesExternalNavigator externalNavigator, InAppUpdatesPreferences preferences,
      AsRemoteConfigRepository remoteConfigRepository, InAppUpdatesStatistics statistics) {
    // Lets code that already holds the five values build a presenter without any providers; the
    // argument order must match the presenter constructor.
    return new InAppUpdatesPresenter(initialData, externalNavigator, preferences, remoteConfigRepository, statistics);
  }
}
